/*
 * Base type for message attachment views: it records which ViewType a subclass represents and maps
 * between view type names and XMPP child packets. ViewType resolves a packet element name to a
 * kind. The nested XMPPProcessor then uses that kind to hand parsing and packet building to the
 * processor of the matching subclass. Each subclass passes its own ViewType to the constructor,
 * and getViewPacket relies on that value matching the runtime class, because it casts the view to
 * that class.
 */
package olympus.clients.messaging.businessObjects.message.attachment.views;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import to.talk.droid.json.util.JsonValidator;
import to.talk.droid.parser.IPacket;

public abstract class AttachmentView extends JsonValidator {

    /**
     * Fixed at construction; getViewPacket chooses its cast from this value.
     */
    private final ViewType _viewType;

    protected AttachmentView(ViewType viewType) {
        _viewType = viewType;
    }

    public ViewType getViewType() {
        return _viewType;
    }

    /**
     * Each constant's string is the matching element name and JSON key, for example "sticker".
     */
    public enum ViewType {
        NONE("none"),
        STICKER("sticker"),
        WIDGET("widget"),
        WELRIRA("welrira"),
        IMAGE("image");

        private final String _type;

        ViewType(String viewType) {
            _type = viewType;
        }

        public String getType() {
            return _type;
        }

        /**
         * Matching ignores case, so "Image" and "IMAGE" both give IMAGE. A null, empty or unknown
         * name gives NONE, never null.
         */
        public static ViewType getViewType(String viewType) {
            if (!Strings.isNullOrEmpty(viewType)) {
                for (ViewType avt : ViewType.values()) {
                    if (avt.getType().equalsIgnoreCase(viewType)) {
                        return avt;
                    }
                }
            }
            return NONE;
        }
    }

    public static abstract class XMPPProcessor {

        /**
         * Chooses the parser from the packet's element name; NONE and any unmatched name reach the
         * default branch and return absent. Each subclass processor decides on its own whether the
         * packet's content is valid.
         */
        public static Optional<? extends AttachmentView> getAttachmentViewFromPacket(IPacket viewPacket) {
            ViewType currentViewType = AttachmentView.ViewType.getViewType(viewPacket.getName());
            if (currentViewType != null) {
                switch (currentViewType) {
                    case STICKER: {
                        return StickerAttachmentView.XMPPProcessor.getStickerAttachmentView(viewPacket);
                    }
                    case WIDGET: {
                        return WidgetAttachmentView.XMPPProcessor.getWidgetAttachmentView(viewPacket);
                    }
                    case WELRIRA : {
                        return WelriRaAttachmentView.XMPPProcessor.getWelriRaAttachmentView(viewPacket);
                    }
                    case IMAGE : {
                        return ImageAttachmentView.XMPPProcessor.getImageAttachmentView(viewPacket);
                    }
                    default: {
                        break;
                    }
                }
            }
            return Optional.absent();
        }

        /**
         * Builds the outgoing packet for the view's recorded type; a view of type NONE yields
         * absent because packet stays null.
         */
        public static Optional<IPacket> getViewPacket(final AttachmentView view) {
            IPacket packet = null;
            ViewType currentViewType = view.getViewType();
            switch (currentViewType) {
                case STICKER: {
                    packet = StickerAttachmentView.XMPPProcessor.getViewPacket((StickerAttachmentView) view);
                    break;
                }
                case WIDGET: {
                    packet = WidgetAttachmentView.XMPPProcessor.getViewPacket((WidgetAttachmentView)view);
                    break;
                }
                case WELRIRA: {
                    packet = WelriRaAttachmentView.XMPPProcessor.getViewPacket((WelriRaAttachmentView)view);
                    break;
                }
                case IMAGE : {
                    packet = ImageAttachmentView.XMPPProcessor.getViewPacket((ImageAttachmentView)view);
                    break;
                }
                default: {
                    break;
                }
            }
            return Optional.fromNullable(packet);
        }
    }
}
