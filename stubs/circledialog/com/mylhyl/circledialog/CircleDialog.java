/* Stand-in for CircleDialog (com.mylhyl.circledialog), which no registry serves: a rounded dialog fragment
   holding a title, a body inflated from a layout and handed to a callback, and a list of items, sized to
   a share of the screen. */
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Imitates a dialog builder whose fluent setters only store settings, while configDialog and
 * configItems run their callbacks at once on the builder's own parameter objects. show hands the
 * builder to a new Body fragment, which builds a white, rounded, vertical layout from the optional
 * title, the inflated body layout (passed to the binder through a CircleViewHolder) and a
 * RecyclerView of items separated by a Divider. In onStart, Body sets the window's gravity and
 * makes its width the width share of the screen width; its layout caps its measured height at the
 * maxHeight share of the screen height when that share is above zero. refresh and dismiss act only
 * on the Body from the latest show call.
 */
public final class CircleDialog {
    private CircleDialog() {
    }

    /** Fills in the body view once it is inflated. */
    public interface OnBodyViewBinder {
        void onBinder(CircleViewHolder holder);
    }

    /** The same callback under its other name. */
    public interface OnCreateBodyViewListener extends OnBodyViewBinder {
        void onCreateBodyView(CircleViewHolder holder);

        @Override
        default void onBinder(CircleViewHolder holder) {
            onCreateBodyView(holder);
        }
    }

    public interface ConfigDialog {
        void onConfig(DialogParams params);
    }

    public interface ConfigItems {
        void onConfig(ItemsParams params);
    }

    public static class DialogParams {
        public int gravity = Gravity.CENTER;
        /** Pressed colour of the dialog's own buttons; this dialog draws none. */
        public int backgroundColorPress;
    }

    public static class ItemsParams {
        /** Height in pixels of the line between items. */
        public int dividerHeight = 1;
    }

    public static class Builder {
        private float width = 0.9f;
        private float maxHeight;
        private String title;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private int bodyLayout;
        private OnBodyViewBinder bodyBinder;
        private RecyclerView.Adapter<?> items;
        private RecyclerView.LayoutManager itemsLayoutManager;
        private DialogInterface.OnDismissListener dismissListener;
        private final DialogParams dialogParams = new DialogParams();
        private final ItemsParams itemsParams = new ItemsParams();
        private Body shown;

        /** The dialog's width as a share of the screen width. */
        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        /** The most height the dialog may take, as a share of the screen height. */
        public Builder setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setBodyView(int layoutRes, OnBodyViewBinder binder) {
            bodyLayout = layoutRes;
            bodyBinder = binder;
            return this;
        }

        public Builder setItems(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            items = adapter;
            itemsLayoutManager = layoutManager;
            return this;
        }

        public Builder configDialog(ConfigDialog config) {
            config.onConfig(dialogParams);
            return this;
        }

        public Builder configItems(ConfigItems config) {
            config.onConfig(itemsParams);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public DialogFragment show(FragmentManager manager) {
            shown = new Body();
            shown.builder = this;
            shown.show(manager, "circleDialog");
            return shown;
        }

        /** Shows the title set since the dialog was shown. */
        public void refresh() {
            if (shown != null && shown.titleView != null) {
                shown.titleView.setText(title);
            }
        }

        public void dismiss() {
            if (shown != null) {
                shown.dismissAllowingStateLoss();
            }
        }
    }

    /** The dialog itself. One brought back after a restart has no builder and closes. */
    public static class Body extends DialogFragment {
        private Builder builder;
        private TextView titleView;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_TITLE, 0);
            if (builder == null) {
                setShowsDialog(false);
                dismissAllowingStateLoss();
                return;
            }
            setCancelable(builder.cancelable);
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (builder == null) {
                return null;
            }
            final DisplayMetrics screen = getResources().getDisplayMetrics();
            final float density = screen.density;
            LinearLayout root = new LinearLayout(getContext()) {
                @Override
                protected void onMeasure(int widthSpec, int heightSpec) {
                    if (builder.maxHeight > 0) {
                        heightSpec = MeasureSpec.makeMeasureSpec((int) (screen.heightPixels * builder.maxHeight), MeasureSpec.AT_MOST);
                    }
                    super.onMeasure(widthSpec, heightSpec);
                }
            };
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(12 * density);
            root.setBackground(background);
            root.setClipToOutline(true);
            if (builder.title != null) {
                titleView = new TextView(getContext());
                titleView.setText(builder.title);
                titleView.setTextSize(17);
                titleView.setTextColor(Color.BLACK);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setGravity(Gravity.CENTER);
                int pad = (int) (14 * density);
                titleView.setPadding(pad, pad, pad, pad);
                root.addView(titleView);
            }
            if (builder.bodyLayout != 0) {
                View body = inflater.inflate(builder.bodyLayout, root, false);
                root.addView(body);
                if (builder.bodyBinder != null) {
                    builder.bodyBinder.onBinder(new CircleViewHolder(body));
                }
            }
            if (builder.items != null) {
                RecyclerView list = new RecyclerView(getContext());
                list.setLayoutManager(builder.itemsLayoutManager);
                list.addItemDecoration(new Divider(builder.itemsParams.dividerHeight));
                list.setAdapter(builder.items);
                root.addView(list);
            }
            return root;
        }

        @Override
        public void onStart() {
            super.onStart();
            Dialog dialog = getDialog();
            if (dialog == null || builder == null) {
                return;
            }
            dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(builder.dialogParams.gravity);
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * builder.width),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            if (builder != null && builder.dismissListener != null) {
                builder.dismissListener.onDismiss(dialog);
            }
        }
    }

    /** A grey line of the given height under every item but the last. */
    private static class Divider extends RecyclerView.ItemDecoration {
        private final int height;
        private final Paint paint = new Paint();

        Divider(int height) {
            this.height = height;
            paint.setColor(Color.parseColor("#E5E5E5"));
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
                outRect.bottom = height;
            }
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (parent.getChildAdapterPosition(child) < state.getItemCount() - 1) {
                    c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                            child.getBottom() + height, paint);
                }
            }
        }
    }
}
