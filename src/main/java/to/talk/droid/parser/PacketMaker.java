/*
 * Turns a sequence of open, attribute, text and close events into IPacket trees, keeping a stack
 * of the elements now open. An open on an empty stack starts a new top-level packet; any later
 * open becomes a child of the current packet. When a close empties the stack, the finished tree
 * goes to the listener. Callers must send addAttribute and addValue only while an element is open.
 */
package to.talk.droid.parser;

import java.util.Stack;

import net.jcip.annotations.NotThreadSafe;

/**
 * Builds IPacket instances during parsing.
 *
 */
@NotThreadSafe
class PacketMaker {
    private final Stack<IPacket> _stack = new Stack<IPacket>();

    private IPacket _currentPacket;
    private StringBuilder _builder;
    private final IPacketMakerListener _listener;

    /**
     * Creates a PacketMaker that reports completed packets to the given listener.
     */
    public PacketMaker(IPacketMakerListener listener) {
        _listener = listener;
    }

    public void openStanza(String name) {
        if (_stack.isEmpty()) {
            makeNewPacket(name);
        } else {
            addChild(name);
        }
    }

    public void closeStanza() {
        if (!_stack.isEmpty()) {
            IPacket done = _stack.pop();
            // With the builder gone, text that arrives after a child closes and before its parent
            // closes is ignored.
            _builder = null;

            if (_stack.isEmpty()) {
                _listener.packetReceived(done);
            } else {
                _currentPacket = _stack.peek();
            }

        }
    }

    public void addValue(String value) {
        if (_builder != null) {
            _builder.append(value);
            // The text is rewritten with the whole accumulated value on each call, so split text
            // events "ab" then "c" leave "abc".
            _currentPacket.setText(_builder.toString());
        }
    }

    private void makeNewPacket(String name) {
        _currentPacket = new Packet(name);
        _builder = new StringBuilder(50);
        _stack.push(_currentPacket);
    }

    private void addChild(String name) {
        Packet child = new Packet(name);
        _currentPacket.addChild(child);
        _builder = new StringBuilder(10);
        _currentPacket = child;
        _stack.push(_currentPacket);
    }

    public void addAttribute(String attr, String value) {
        _currentPacket.addAttribute(attr, value);
    }

    public void clear() {
        _builder = null;
        _stack.clear();
        _currentPacket = null;
    }

    public interface IPacketMakerListener {
        void packetReceived(IPacket packet);
    }
}
