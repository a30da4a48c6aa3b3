/*
 * Inflates a warning image, a message and a button into a vertical LinearLayout and fills the
 * message and button from the InfoCard XML attributes. Callers can then change the text, the
 * visibility and the image's top margin. The card's click listener is copied onto the button, so a
 * tap on either runs the same handler.
 */
package com.pelvarel.mobileapp.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelvarel.europe.uk.R.styleable;
import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A card telling of an error: a warning image, the message and a button (to try again). A click
 * listener set on the card serves both the card and its button.
 */
public class InfoCard extends LinearLayout {

    /**
     * The three child views are found once in the constructor from the inflated layout and are
     * never replaced.
     */
    private final AppCompatImageView image;
    private final AppCompatTextView message;
    private final AppCompatButton button;

    public InfoCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout is attached to this view at once, so its children exist for the findViewById
        // calls below.
        LayoutInflater.from(context).inflate(R.layout.view_info_card, this, true);
        image = findViewById(R.id.iv_system_error_warning);
        message = findViewById(R.id.tv_system_error_info);
        button = findViewById(R.id.btn_system_error);

        TypedArray a = context.obtainStyledAttributes(attrs, styleable.InfoCard);
        try {
            // The message takes android:text even when it is unset; the colours and button text
            // are applied only when given, so otherwise the layout's own values stay.
            message.setText(a.getText(styleable.InfoCard_android_text));
            ColorStateList textColor = a.getColorStateList(styleable.InfoCard_android_textColor);
            if (textColor != null) {
                message.setTextColor(textColor);
            }
            CharSequence buttonText = a.getText(styleable.InfoCard_buttonText);
            if (buttonText != null) {
                button.setText(buttonText);
            }
            ColorStateList buttonTextColor = a.getColorStateList(styleable.InfoCard_buttonTextColor);
            if (buttonTextColor != null) {
                button.setTextColor(buttonTextColor);
            }
        } finally {
            // Recycled in finally, so the TypedArray is returned even if reading an attribute
            // throws.
            a.recycle();
        }
    }

    public CharSequence getText() {
        return message.getText();
    }

    public void setText(CharSequence text) {
        message.setText(text);
    }

    public void setButtonText(CharSequence text) {
        button.setText(text);
    }

    public void setButtonVisibility(int visibility) {
        button.setVisibility(visibility);
    }

    public void setImageVisibility(int visibility) {
        image.setVisibility(visibility);
    }

    public void setImageTopMargin(@DimenRes int margin) {
        // The cast needs the image's parent to give it margin layout params; margin is a dimension
        // resource id that is turned into pixels, not a pixel count.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) image.getLayoutParams();
        params.topMargin = getResources().getDimensionPixelSize(margin);
        // Setting the params again makes the new margin take effect at the next layout.
        image.setLayoutParams(params);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        // A null listener clears the handlers of both the card and the button.
        super.setOnClickListener(listener);
        button.setOnClickListener(listener);
    }
}
