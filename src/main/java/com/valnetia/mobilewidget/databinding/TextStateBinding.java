package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of view_valnetia_theme_menu_item: one selectable row of the theme menu, with its title
 * and a check mark shown while the row is the chosen one. TextStateBindingImpl binds both.
 */
public abstract class TextStateBinding extends ViewDataBinding {

    @NonNull
    public final View clickArea;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final AppCompatImageView checkIcon;
    @Nullable
    protected String mTitle;
    @Nullable
    protected Boolean mIsChecked;

    protected TextStateBinding(DataBindingComponent component, View root, View clickArea,
            MaterialTextView titleText, AppCompatImageView checkIcon) {
        super((Object) component, root, 0);
        this.clickArea = clickArea;
        this.titleText = titleText;
        this.checkIcon = checkIcon;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setIsChecked(@Nullable Boolean isChecked);

    @Nullable
    public Boolean getIsChecked() {
        return mIsChecked;
    }
}
