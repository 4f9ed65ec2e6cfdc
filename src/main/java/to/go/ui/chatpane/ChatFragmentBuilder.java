/*
 * Packs the two required ChatFragment arguments, a chat jid string and a parcelable chat-open
 * task, into a Bundle and attaches it to a new or given fragment. injectArguments reads both
 * values back into the fragment's fields and throws IllegalStateException if the bundle or either
 * key is missing.
 */
package to.go.ui.chatpane;

import android.os.Bundle;

import olympus.clients.medusa.ResponsivenessTracker;

public final class ChatFragmentBuilder {
    /**
     * Each builder has one Bundle, and both build methods attach this same instance, so fragments
     * built from one builder share it.
     */
    private final Bundle mArguments = new Bundle();

    public ChatFragmentBuilder(String _activeChatJidString, ResponsivenessTracker.Task _chatOpenTask) {
        this.mArguments.putString("_activeChatJidString", _activeChatJidString);
        this.mArguments.putParcelable("_chatOpenTask", _chatOpenTask);
    }

    public static ChatFragment newChatFragment(String _activeChatJidString, ResponsivenessTracker.Task _chatOpenTask) {
        return (new ChatFragmentBuilder(_activeChatJidString, _chatOpenTask)).build();
    }

    public static final void injectArguments(ChatFragment target) {
        Bundle args = target.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        } else if (args.containsKey("_activeChatJidString")) {
            target._activeChatJidString = args.getString("_activeChatJidString");
        } else {
            throw new IllegalStateException("required argument _activeChatJidString is not set");
        }

        if (args.containsKey("_chatOpenTask")) {
            // The cast is not checked by Bundle; a different Parcelable type stored under this key
            // throws ClassCastException.
            target._chatOpenTask = (ResponsivenessTracker.Task) args.getParcelable("_chatOpenTask");
        } else {
            throw new IllegalStateException("required argument _chatOpenTask is not set");
        }
    }

    public ChatFragment build() {
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(this.mArguments);
        return fragment;
    }

    /**
     * Attaches the same arguments to a fragment the caller created, such as a subclass, and the
     * generic return type keeps its concrete type.
     */
    public <F extends ChatFragment> F build(F fragment) {
        fragment.setArguments(this.mArguments);
        return fragment;
    }
}
