/*
 * Gson model whose JSON "android" object is read into androidConfig.
 */
package to.go.talrolor;

import com.google.gson.annotations.SerializedName;

public class UpdateConfig {
  @SerializedName("android")
  AndroidConfig androidConfig;

}
