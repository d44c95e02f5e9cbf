/*
 * Shows a non-fullscreen, fixed-width dialog saying a permission was not obtained, with its
 * wording chosen by the integer type passed to the constructor. It supplies BaseDialog's hooks:
 * getLayoutId gives the layout, and initViews fills in the title and description, wires the
 * confirm button and top close icon, then sizes the window. Confirm calls
 * DeviceUtils.openAppSettings and leaves the dialog open, while the close icon dismisses it.
 */
package com.quarenia.trade.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.uicommon.utils.DensityUtils;

public class RequestOpenPermissionDialog extends BaseDialog {

    /**
     * Kept apart from the dialog's own context and used for the string lookups and for the
     * settings call in the confirm listener.
     */
    private final Context context;
    private final int permissionType;

    public RequestOpenPermissionDialog(Context context, int permissionType) {
        super(context, R.style.Base_Dialog);

        this.context = context;
        this.permissionType = permissionType;
    }

    private void setDialogWidth() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the screen width minus 32 dp converted to pixels; for example a 1080 px screen
        // where 32 dp comes to 96 px gives 984 px. The height stays whatever the window already
        // has.
        lp.width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 32.0F);
        window.setAttributes(lp);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_request_open_permission;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        // Outside touches never close the dialog, so the top close icon is the dismiss path this
        // class wires up.
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvDescription = findViewById(R.id.tv_description);
        ImageView ivCloseTop = findViewById(R.id.iv_close_top);
        // 0: camera permission, 1: storage permission
        switch (permissionType) {
            case 0:
                tvTitle.setText(context.getString(R.string.failed_to_get_camera_permission));
                tvDescription.setText(context.getString(R.string.request_open_camara_permission));
                break;
            case 1:
                tvTitle.setText(context.getString(R.string.failed_to_get_storage_permission));
                tvDescription.setText(context.getString(R.string.request_open_storage_permission));
                break;
            // Any other type value leaves the title and description with the text the layout
            // already defines.
            default:
                break;
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View view) {
                // No dismiss here, so the dialog stays open after this call.
                DeviceUtils.openAppSettings(context);
            }
        });
        ivCloseTop.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View view) {
                dismiss();
            }
        });
        // Runs last, after the views are bound, and needs getWindow() to be available by this
        // point.
        setDialogWidth();
    }

    @Override
    protected void updateViews() {

    }
}
