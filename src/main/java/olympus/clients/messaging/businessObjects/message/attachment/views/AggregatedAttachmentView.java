/*
 * Holds at most one attachment view of each of four kinds carried by a message, one field per
 * kind, and converts between that shape and a map keyed by ViewType. getAggregatedAttachmentView
 * builds an instance from such a map and getViewMap turns it back into one. The annotated fields
 * let LoganSquare store the instance as JSON through the matching mapper. Getters wrap the
 * nullable fields in Guava Optional, so callers test for presence instead of null.
 */
package olympus.clients.messaging.businessObjects.message.attachment.views;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Optional;

import java.util.HashMap;
import java.util.Map;

import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView.ViewType;

/**
 * A view model of a message; it contains all the possible type of views contained in the message
 */
@JsonObject
public class AggregatedAttachmentView {

    /**
     * Package-private so the mapper in this package can assign it directly while parsing.
     */
    @JsonField(name = "sticker")
    StickerAttachmentView _stickerView;

    @JsonField(name = "widget")
    WidgetAttachmentView _widgetAttachmentView;

    @JsonField(name = "welrira", typeConverter = WelriRaAttachmentView.WelriRaViewConverter.class)
    WelriRaAttachmentView _welriRaAttachmentView;

    @JsonField(name = "image")
    ImageAttachmentView _imageAttachmentView;

    /**
     * Used by the JSON mapper and for the empty result; every field starts out null.
     */
    protected AggregatedAttachmentView() { }

    private AggregatedAttachmentView(WelriRaAttachmentView welriRaAttachmentView, ImageAttachmentView imageAttachmentView, StickerAttachmentView stickerView, WidgetAttachmentView widgetAttachmentView) {
        _welriRaAttachmentView = welriRaAttachmentView;
        _imageAttachmentView = imageAttachmentView;
        _stickerView = stickerView;
        _widgetAttachmentView = widgetAttachmentView;
    }

    public Optional<StickerAttachmentView> getStickerView() {
        return Optional.fromNullable(_stickerView);
    }

    public Optional<WidgetAttachmentView> getWidgetAttachmentView() {
        return Optional.fromNullable(_widgetAttachmentView);
    }

    public Optional<WelriRaAttachmentView> getWelriRaAttachmentView() {
        return Optional.fromNullable(_welriRaAttachmentView);
    }

    public Optional<ImageAttachmentView> getImageAttachmentView() {
        return Optional.fromNullable(_imageAttachmentView);
    }

    /**
     * A null map gives an empty aggregate with all four views absent. Each lookup is cast to the
     * class that matches its key, so the map must pair every key with a view of that class, for
     * example ViewType.IMAGE with an ImageAttachmentView; otherwise a ClassCastException is
     * thrown. A missing key just leaves its field null, and NONE entries are ignored.
     */
    public static AggregatedAttachmentView getAggregatedAttachmentView(Map<ViewType, AttachmentView> viewTypeAttachmentViewMap) {
        if (viewTypeAttachmentViewMap == null) {
            return new AggregatedAttachmentView();
        }
        WelriRaAttachmentView welriRaAttachmentView = (WelriRaAttachmentView) viewTypeAttachmentViewMap.get(ViewType.WELRIRA);
        ImageAttachmentView imageAttachmentView = (ImageAttachmentView)  viewTypeAttachmentViewMap.get(ViewType.IMAGE);
        StickerAttachmentView stickerAttachmentView = (StickerAttachmentView) viewTypeAttachmentViewMap.get(ViewType.STICKER);
        WidgetAttachmentView widgetAttachmentView = (WidgetAttachmentView) viewTypeAttachmentViewMap.get(ViewType.WIDGET);

        return new AggregatedAttachmentView(welriRaAttachmentView, imageAttachmentView, stickerAttachmentView, widgetAttachmentView);
    }

    /**
     * Returns a new mutable HashMap holding only the views that are present, so passing it back
     * through getAggregatedAttachmentView rebuilds the same fields. An empty aggregate gives an
     * empty map.
     */
    public Map<ViewType, AttachmentView> getViewMap() {
        Map<ViewType, AttachmentView> viewMap = new HashMap<>();
        if (this.getWelriRaAttachmentView().isPresent()) {
            viewMap.put(ViewType.WELRIRA, this.getWelriRaAttachmentView().get());
        }
        if (this.getImageAttachmentView().isPresent()) {
            viewMap.put(ViewType.IMAGE, this.getImageAttachmentView().get());
        }
        if (this.getStickerView().isPresent()) {
            viewMap.put(ViewType.STICKER, this.getStickerView().get());
        }
        if (this.getWidgetAttachmentView().isPresent()) {
            viewMap.put(ViewType.WIDGET, this.getWidgetAttachmentView().get());
        }
        return viewMap;
    }
}
