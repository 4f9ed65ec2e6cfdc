package to.go.evtavia;

import com.google.common.base.Optional;

/**
 * Interface for formatter helper for sticker message
 *
 */
public interface IStickerMsgFormatter extends IContentMsgFormatter{
    /**
     * Address of the sticker image. The name may be absent.
     */
    String getStickerURL();
    Optional<String> getStickerName();
}
