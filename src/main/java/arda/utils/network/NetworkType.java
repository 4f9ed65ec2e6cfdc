package arda.utils.network;

public enum NetworkType {

  /** WIFI Type */
  WIFI("wifi"),
  /** 4G Cellular */
  FOURG("cellular-4g"),
  /** 3G Cellular */
  THREEG("cellular-3g"),
  /** Generic Cellular */
  CELLULAR("cellular");

  private String _value;

  NetworkType(String value) {
    this._value = value;
  }

  /**
   * Returns the wire string, for example "cellular-4g" for FOURG.
   */
  public String getValue() {
    return this._value;
  }

}
