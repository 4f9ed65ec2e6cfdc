/*
 * Static helpers behind group context-menu actions: removing a member or leaving a group after a
 * yes/no confirmation, changing a group's notification preference, opening group info and opening
 * a group chat. Each network action shows a progress dialog, runs a GroupService Completable
 * observed on the main thread through the calling BaseActivity, and dismisses the dialog on
 * completion or error. It then reports to an optional Callback. The private removeMember and
 * leaveGroup are called only from the confirmation dialogs' Yes buttons.
 */
package to.go.ui.contextMenu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.observers.DisposableCompletableObserver;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.medusa.ResponsivenessTracker;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.pellevio.businessObjects.NotifyOn;
import to.go.pellevio.service.GroupService;
import to.go.ui.chatpane.ChatActivity;
import to.go.ui.groups.GroupInfoActivity;
import to.go.ui.utils.dialog.ProgressDialog;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseActivity;
import to.talk.utils.threading.Callback;

public class GroupActions {
    /**
     * Used by the error paths below to log each failure together with its throwable.
     */
    private static Logger _logger = LoggerFactory.getTrimmer(GroupActions.class, "group");

    public static void showRemoveMemberDialog(
            final Jid groupJid, final Jid affiliateJid, String affiliateName,
            final BaseActivity callingActivity, final Callback<Void> callback
    ) {
        // The resource string is a format pattern, and affiliateName fills its placeholder to form
        // the dialog title.
        String message = String.format(
                callingActivity.getString(R.string.group_info_context_remove), affiliateName
        );

        // Only Yes runs the removal. No has a null listener, so it only closes the dialog.
        new AlertDialog.Builder(callingActivity)
                .setTitle(message)
                .setMessage(callingActivity.getString(R.string.group_info_dialog_are_you_sure))
                .setNegativeButton(callingActivity.getString(R.string.group_info_dialog_no), null)
                .setPositiveButton(callingActivity.getString(R.string.group_info_dialog_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int which) {
                        removeMember(groupJid, affiliateJid, callingActivity, callback);
                    }
                })
                .show();
    }

    /**
     * Success reports to the callback with no toast. Failure is logged, shown as a toast and
     * passed on as the throwable's message.
     */
    private static void removeMember(
            final Jid groupJid, final Jid affiliateJid, final BaseActivity callingActivity, final Callback<Void> callback
    ) {
        final AlertDialog processingRequestDialog = ProgressDialog.INSTANCE.show(
                callingActivity,
                null,
                callingActivity.getString(R.string.group_info_removing_member),
                true,
                false
        );

        GroupService groupService = GotoApp.getTeamComponent().getGroupService().get();
        callingActivity.observeOnMainThread(
                groupService.removeMember(groupJid, affiliateJid),
                new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        processingRequestDialog.dismiss();
                        if(callback != null)
                            callback.onSuccess(null);
                    }

                    @Override
                    public void onError(Throwable error) {
                        processingRequestDialog.dismiss();
                        _logger.warn("could not remove member", error);
                        callingActivity.showToast(callingActivity.getString(R.string.group_info_remove_member_failure));
                        if(callback != null)
                            callback.onFailure(error.getMessage());
                    }
                }
        );
    }

    /**
     * Uses the same confirmation pattern as member removal with the leave-group title; only Yes
     * calls leaveGroup.
     */
    public static void showLeaveGroupDialog(final BaseActivity callingActivity, final Jid groupJid, final Callback<Void> callback) {
        new AlertDialog.Builder(callingActivity)
                .setTitle(callingActivity.getString(R.string.group_info_dialog_leave_group))
                .setMessage(callingActivity.getString(R.string.group_info_dialog_are_you_sure))
                .setNegativeButton(callingActivity.getString(R.string.group_info_dialog_no), null)
                .setPositiveButton(callingActivity.getString(R.string.group_info_dialog_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int which) {
                        leaveGroup(callingActivity, groupJid, callback);
                    }
                })
                .show();
    }

    /**
     * Unlike member removal, success here also shows a confirmation toast before the callback
     * runs.
     */
    private static void leaveGroup(final BaseActivity callingActivity, final Jid groupJid, final Callback<Void> callback) {
        final AlertDialog processingRequestDialog = ProgressDialog.INSTANCE.show(
                callingActivity,
                null,
                callingActivity.getString(R.string.group_info_leaving_group),
                true,
                false
        );

        GroupService groupService = GotoApp.getTeamComponent().getGroupService().get();
        callingActivity.observeOnMainThread(
                groupService.leaveGroup(groupJid),
                new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        processingRequestDialog.dismiss();
                        callingActivity.showToast(callingActivity.getString(R.string.group_info_leave_group_success));
                        if(callback != null)
                            callback.onSuccess(null);
                    }

                    @Override
                    public void onError(Throwable error) {
                        processingRequestDialog.dismiss();
                        _logger.warn("could not leave group", error);
                        callingActivity.showToast(callingActivity.getString(R.string.group_info_leave_group_failure));
                        if(callback != null)
                            callback.onFailure(error.getMessage());
                    }
                }
        );
    }

    public static void changeGroupNotificationPreference(final NotifyOn preference, Jid jid, final BaseActivity callingActivity, final Callback<NotifyOn> callback) {
        // Any preference other than ALL_MESSAGES is recorded as a mute. The event is sent before
        // the request starts, so it is recorded even when the update later fails.
        if(preference != NotifyOn.ALL_MESSAGES)
            GotoApp.getTeamComponent().getGroupEvents().groupMute();
        else
            GotoApp.getTeamComponent().getGroupEvents().groupUnmute();

        final AlertDialog processingRequestDialog = ProgressDialog.INSTANCE.show(
                callingActivity,
                null,
                callingActivity.getString(R.string.group_notification_updating_message),
                true,
                false
        );

        GroupService groupService = GotoApp.getTeamComponent().getGroupService().get();
        callingActivity.observeOnMainThread(
                groupService.updateGroupNotificationPreference(jid, preference),
                new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        processingRequestDialog.dismiss();
                        if(callback != null)
                            callback.onSuccess(preference);
                    }

                    @Override
                    public void onError(Throwable error) {
                        processingRequestDialog.dismiss();
                        callingActivity.showToast(muteTextFailure(preference));
                        if(callback != null)
                            callback.onFailure(error.getMessage());
                    }

                    // Returns the same error text whatever the preference is.
                    private String muteTextFailure(NotifyOn preference) {
                        return callingActivity.getString(R.string.group_notification_update_error);
                    }
                }
        );
    }

    /**
     * Sends the bare Jid under "arg_jid" and starts the screen with request code 0, so its result
     * returns to the calling activity's onActivityResult with that code.
     */
    public static void openGroupInfoActivity(final Jid groupJid, final Activity activity) {
        Intent intent = new Intent(activity, GroupInfoActivity.class);
        intent.putExtra("arg_jid", groupJid.getBareJid());
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Builds the chat extras: the full Jid, the origin label and the responsiveness task as a
     * parcelable. NEW_TASK allows a non-Activity Context, and CLEAR_TOP reuses an existing
     * ChatActivity in the task. The callback succeeds right after startActivity returns.
     */
    public static void startChatActivity(
            final Jid jid, final Context activity, final ResponsivenessTracker.Task task, final Callback<Void> callback, final String openedFrom
    ) {
        Bundle bundle = new Bundle();
        bundle.putString("chatactivity_jid", jid.getFullJid());
        bundle.putString("opened_from", openedFrom);
        bundle.putParcelable("arg_task", task);

        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

        if(callback != null)
            callback.onSuccess(null);
    }
}
