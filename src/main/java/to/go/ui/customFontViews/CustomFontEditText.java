/*
 * EditText subclass whose single constructor forwards the XML attributes unchanged; it also
 * exposes a font asset path constant.
 */
package to.go.ui.customFontViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomFontEditText extends EditText {
	public static final String fontRegular = "fonts/FiraSansOT-Regular.ttf";

	public CustomFontEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
