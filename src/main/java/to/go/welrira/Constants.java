/*
 * Shared string keys: tag names that TagHandlerFactory matches after lowercasing, attribute names,
 * and two id prefixes.
 */
package to.go.welrira;

public class Constants {
  public static final String STYLE = "style";
  /**
   * Each id prefix is two characters ending in a colon, so the user prefix and the group prefix
   * differ only in their first letter.
   */
  public static final String USER_ID_PREFIX = "u:";
  public static final String GROUP_ID_PREFIX = "g:";

  /**
   * Every tag name here is lowercase; TagHandlerFactory lowercases the incoming tag before
   * comparing it with these.
   */
  public static final String TAG_WELRIRA = "welrira";
  public static final String TAG_BREAK = "br";
  public static final String TAG_USER = "user";
  public static final String TAG_CHANNEL = "channel";
  public static final String TAG_ANCHOR = "a";
  public static final String TAG_ACTION = "action";
  public static final String TAG_SPAN = "span";
  public static final String TAG_BOLD = "b";
  public static final String TAG_STRONG = "strong";
  public static final String TAG_UNDERLINE = "u";
  public static final String TAG_ITALIC = "i";
  public static final String TAG_EMPHASIZED = "em";
  public static final String TAG_DEL = "del";

  public static final String ATTR_TYPE = "type";
  public static final String ATTR_ID = "id";
  public static final String ATTR_GUID = "chat";
  public static final String ATTR_HREF = "href";
  public static final String ATTR_GROUP = "group";
  /**
   * Attribute names that contain capitals only match because AttributesHelper.getAttributeValue
   * lowercases the key; for example "channelId" is looked up as "channelid".
   */
  public static final String ATTR_USER_ID = "userId";
  public static final String ATTR_CHANNEL_ID = "channelId";
  public static final String ATTR_URL = "url";
  public static final String ATTR_SCREEN = "screen";
  public static final String ATTR_SEND_CONTEXT = "sendContext";
}
