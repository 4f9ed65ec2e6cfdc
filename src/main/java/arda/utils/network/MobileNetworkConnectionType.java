package arda.utils.network;

/**
 * Mobile network types.
 */
public enum MobileNetworkConnectionType {
  /** 2G */
  TWO_G,
  /** 3G */
  THREE_G,
  /** 4G */
  FOUR_G,
  /** Unknown Mobile Network Type */
  UNKNOWN,
  /** Not mobile network */
  OTHER,
}
