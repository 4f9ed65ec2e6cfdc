/*
 * Wraps one chat Message with display state: whether its bubble is shown, the integrations found
 * for it, and an optional image-rendering task for ResponsivenessTracker with a flag saying
 * whether that task was sent. equals, hashCode and toString read every field, so two wrappers of
 * equal messages differ once any of this state differs.
 */
package to.go.garroLia;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import olympus.clients.medusa.ResponsivenessTracker;
import olympus.clients.messaging.businessObjects.message.Message;

import to.go.calbenex.client.businessObjects.Integration;

public class ActiveChatMessage {

    /**
     * Set only in the constructor and may be null, a case equals and hashCode both handle.
     */
    protected final Message _message;
    /**
     * Volatile, so a list swapped in by the setter on one thread is seen by readers on another;
     * starts as an empty list rather than null.
     */
    private volatile List<Integration> _discoveredIntegrations = new ArrayList<>(0);
    private boolean _showBubble = true;
    private ResponsivenessTracker.Task _imageRenderingTask;
    private boolean isImageRenderingTaskSent = false;

    public ActiveChatMessage(Message message) {
        _message = message;
    }

    public boolean isImageRenderingTaskSent() {
        return isImageRenderingTaskSent;
    }

    public void setImageRenderingTaskSent(boolean isImageRenderingTaskSent) {
        this.isImageRenderingTaskSent = isImageRenderingTaskSent;
    }

    public boolean isShowBubble() {
        return _showBubble;
    }

    public void setShowBubble(boolean showBubble) {
        _showBubble = showBubble;
    }

    public Message getMessage() {
        return _message;
    }

    public List<Integration> getDiscoveredIntegrations() {
        // Hands out the stored list itself, so a caller's changes to it also change equals and
        // hashCode results.
        return _discoveredIntegrations;
    }

    public void setDiscoveredIntegrations(List<Integration> discoveredIntegrations) {
        _discoveredIntegrations = discoveredIntegrations;
    }

    public Optional<ResponsivenessTracker.Task> getImageRenderingTask() {
        // Absent until a non-null task is set; setting null later makes it absent again.
        return Optional.fromNullable(_imageRenderingTask);
    }

    public void setImageRenderingTask(ResponsivenessTracker.Task imageRenderingTask) {
        _imageRenderingTask = imageRenderingTask;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ActiveChatMessage)) {
            return false;
        }
        ActiveChatMessage other = (ActiveChatMessage) o;
        // A subclass that overrides canEqual can refuse to equal a plain ActiveChatMessage, which
        // keeps a.equals(b) and b.equals(a) in step.
        if (!other.canEqual(this)) {
            return false;
        }
        if (_showBubble != other._showBubble) {
            return false;
        }
        if (isImageRenderingTaskSent() != other.isImageRenderingTaskSent()) {
            return false;
        }
        if (_message == null ? other._message != null : !_message.equals(other._message)) {
            return false;
        }
        List<Integration> integrations = _discoveredIntegrations;
        List<Integration> otherIntegrations = other._discoveredIntegrations;
        if (integrations == null ? otherIntegrations != null : !integrations.equals(otherIntegrations)) {
            return false;
        }
        if (_imageRenderingTask == null ? other._imageRenderingTask != null
                : !_imageRenderingTask.equals(other._imageRenderingTask)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object o) {
        return o instanceof ActiveChatMessage;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with multiplier 59; true adds 79, false 97, null 43. With the
        // bubble shown and the task not sent: 1*59+79=138, then 138*59+97=8239. Every field here
        // has a setter, so changing one while the object is a HashMap key or in a HashSet changes
        // its hash.
        int result = 1;
        result = result * 59 + (_showBubble ? 79 : 97);
        result = result * 59 + (isImageRenderingTaskSent() ? 79 : 97);
        result = result * 59 + (_message == null ? 43 : _message.hashCode());
        List<Integration> integrations = _discoveredIntegrations;
        result = result * 59 + (integrations == null ? 43 : integrations.hashCode());
        result = result * 59 + (_imageRenderingTask == null ? 43 : _imageRenderingTask.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ActiveChatMessage(_message=" + _message + ", _discoveredIntegrations=" + _discoveredIntegrations
                + ", _showBubble=" + _showBubble + ", _imageRenderingTask=" + _imageRenderingTask
                + ", isImageRenderingTaskSent=" + isImageRenderingTaskSent() + ")";
    }

}
