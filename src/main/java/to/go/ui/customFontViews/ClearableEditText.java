/*
 * A compound view made of an EditText from the clearable_edit_text layout and a button beside it
 * that empties the text. Every constructor runs initViews. initViews inflates the layout into this
 * RelativeLayout, wires the button's click, and adds a text watcher that shows the button only
 * while there is text.
 */
package to.go.ui.customFontViews;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import to.go.R;

/**
 * Edit text with a clear button that is shown only while the text is non-empty; the editable
 * counterpart of ClearableTextView.
 */
public class ClearableEditText extends RelativeLayout
{
    private EditText editText;
    private Button btnClear;

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
    }

    public ClearableEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public ClearableEditText(Context context)
    {
        super(context);
        initViews();
    }

    private void initViews()
    {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children become children of this layout and the
        // findViewById calls below find them.
        inflater.inflate(R.layout.clearable_edit_text, this, true);
        editText = (EditText) findViewById(R.id.clearable_edit);
        btnClear = (Button) findViewById(R.id.clearable_button_clear);
        // Hidden at the start because the field is empty; from the first text change on, the
        // watcher decides.
        btnClear.setVisibility(View.GONE);

        clearText();
        showHideClearButton();
    }

    /**
     * Installs the button's click listener; the text is emptied only when the button is pressed.
     */
    private void clearText()
    {
        btnClear.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The empty text hides this button again through the watcher below.
                editText.setText("");
            }
        });
    }

    /**
     * Visibility follows every text change, whether typed, set in code or cleared by the button.
     */
    private void showHideClearButton()
    {
        editText.addTextChangedListener(new TextWatcher()
        {
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // s is the full new text, so its length alone decides the visibility, whatever the
                // edit was.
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

    /**
     * Callers read the text and add listeners through this inner field, since the wrapper exposes
     * no text methods of its own.
     */
    public EditText getEditText()
    {
        return this.editText;
    }
}
