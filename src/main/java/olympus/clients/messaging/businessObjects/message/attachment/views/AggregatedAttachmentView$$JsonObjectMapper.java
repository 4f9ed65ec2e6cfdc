/*
 * Converts AggregatedAttachmentView to and from a JSON object with the optional keys welrira,
 * image, sticker and widget, using LoganSquare's streaming JsonMapper contract over Jackson. parse
 * moves to the opening brace and then loops over each key. It hands the parser, already on the
 * value, to parseField, which routes the value to a per-type mapper or to the WelriRa string
 * converter held in the static fields. serialize mirrors this and writes each present view under
 * its key; writeStartAndEnd lets a caller embed these fields in an object it has already opened.
 */
package olympus.clients.messaging.businessObjects.message.attachment.views;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AggregatedAttachmentView$$JsonObjectMapper extends JsonMapper<AggregatedAttachmentView> {
  /**
   * WelriRa is stored as a plain JSON string rather than an object, so it goes through the type
   * converter instead of an object mapper.
   */
  protected static final WelriRaAttachmentView.WelriRaViewConverter OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENT_VIEWS_FLOCKMLATTACHMENTVIEW_FLOCKMLVIEWCONVERTER = new WelriRaAttachmentView.WelriRaViewConverter();

  /**
   * The sub-mappers are looked up once from LoganSquare's registry and shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<StickerAttachmentView> OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENT_VIEWS_STICKERATTACHMENTVIEW__JSONOBJECTMAPPER = LoganSquare.mapperFor(StickerAttachmentView.class);
  private static final JsonMapper<WidgetAttachmentView> OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENT_VIEWS_WIDGETATTACHMENTVIEW__JSONOBJECTMAPPER = LoganSquare.mapperFor(WidgetAttachmentView.class);
  private static final JsonMapper<ImageAttachmentView> OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENT_VIEWS_IMAGEATTACHMENTVIEW__JSONOBJECTMAPPER = LoganSquare.mapperFor(ImageAttachmentView.class);

  @Override
  public AggregatedAttachmentView parse(JsonParser jsonParser) throws IOException {
    AggregatedAttachmentView instance = new AggregatedAttachmentView();
    // A fresh parser has no current token yet, so it is advanced once; a parser that an enclosing
    // mapper already placed on START_OBJECT is left as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or a bare string, yields null;
    // skipChildren consumes an array's body so the caller's stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value, because parseField expects the parser to sit on the
      // value.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField ignored an unknown key whose value is an object or array, this skips the
      // whole subtree so the next nextToken lands on the following key. After a handled value it
      // does nothing, because the sub-mapper leaves the parser on a closing token.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AggregatedAttachmentView instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through every branch and are dropped, leaving the matching field null.
    if ("welrira".equals(fieldName)) {
      instance._welriRaAttachmentView = OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENT_VIEWS_FLOCKMLATTACHMENTVIEW_FLOCKMLVIEWCONVERTER.parse(jsonParser);
    } else if ("image".equals(fieldName)) {
      instance._imageAttachmentView = OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENT_VIEWS_IMAGEATTACHMENTVIEW__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sticker".equals(fieldName)) {
      instance._stickerView = OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENT_VIEWS_STICKERATTACHMENTVIEW__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("widget".equals(fieldName)) {
      instance._widgetAttachmentView = OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENT_VIEWS_WIDGETATTACHMENTVIEW__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AggregatedAttachmentView object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passed as false when an enclosing serializer has already opened the object and only wants
    // these fields appended.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Passed unconditionally: the converter receives the "welrira" name and decides itself whether
    // a null view is written.
    OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENT_VIEWS_FLOCKMLATTACHMENTVIEW_FLOCKMLVIEWCONVERTER.serialize(object._welriRaAttachmentView, "welrira", true, jsonGenerator);
    // Null views are left out entirely rather than written as JSON null, so parsing the output
    // leaves them null again.
    if (object._imageAttachmentView != null) {
      jsonGenerator.writeFieldName("image");
      OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENT_VIEWS_IMAGEATTACHMENTVIEW__JSONOBJECTMAPPER.serialize(object._imageAttachmentView, jsonGenerator, true);
    }

    if (object._stickerView != null) {
      jsonGenerator.writeFieldName("sticker");
      OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENT_VIEWS_STICKERATTACHMENTVIEW__JSONOBJECTMAPPER.serialize(object._stickerView, jsonGenerator, true);
    }

    if (object._widgetAttachmentView != null) {
      jsonGenerator.writeFieldName("widget");
      OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENT_VIEWS_WIDGETATTACHMENTVIEW__JSONOBJECTMAPPER.serialize(object._widgetAttachmentView, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
