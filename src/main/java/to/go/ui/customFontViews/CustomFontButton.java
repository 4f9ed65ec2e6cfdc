/*
 * Button subclass that only forwards the layout-inflation constructor to Button.
 */
package to.go.ui.customFontViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomFontButton extends Button {

	public CustomFontButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
