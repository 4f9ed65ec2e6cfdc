/*
 * Combines a text view and a clear button, inflated from one layout into this RelativeLayout, into
 * one widget. Each constructor runs initViews, which finds both children, hides the button and
 * wires two listeners: a click on the button empties the text, and a text watcher shows the button
 * while the text is non-empty. Callers reach the text through getTextView, and text set there
 * drives the button.
 */
package to.go.ui.customFontViews;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import to.go.R;

public class ClearableTextView extends RelativeLayout
{
    private TextView textView;
    private Button btnClear;

    public ClearableTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
    }

    public ClearableTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public ClearableTextView(Context context)
    {
        super(context);
        initViews();
    }

    private void initViews()
    {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children join this layout and the findViewById
        // calls below can reach them.
        inflater.inflate(R.layout.clearable_text_view, this, true);
        textView = (TextView) findViewById(R.id.clearable_text);
        btnClear = (Button) findViewById(R.id.clearable_button_clear);
        // The button starts hidden and only changes on a text change, so initial text from the
        // layout does not show it.
        btnClear.setVisibility(View.GONE);

        clearText();
        showHideClearButton();
    }

    private void clearText()
    {
        btnClear.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Setting empty text fires the watcher with length 0, which hides this button
                // again.
                textView.setText("");
            }
        });
    }

    private void showHideClearButton()
    {
        textView.addTextChangedListener(new TextWatcher()
        {
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (s.length() > 0)
                {
                    btnClear.setVisibility(View.VISIBLE);
                } else
                {
                    btnClear.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            public void afterTextChanged(Editable s)
            {
            }
        });
    }

    public TextView getTextView()
    {
        return this.textView;
    }
}
