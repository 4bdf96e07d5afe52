/*
 * Edits a picture whose id and local file path arrive as intent extras. The decoded file is shown
 * first in a crop view, and the user can move between crop mode (2), an eraser mode (3) that
 * paints strokes over the bitmap in a doodle view, and a show mode (1) that displays the latest
 * result. currentBitmap carries the image from one mode to the next, so each switch first folds
 * the current mode's work into it, either by confirming the crop or by taking the doodle bitmap.
 * onClick drives every transition and then calls updateModeViews to swap the visible panels and
 * toolbars. On confirm the result is written as PNG over the original path and returned with
 * result code 4002, while closing through the dialog or going back returns 4003.
 */
package com.pelbelor.xxxx.aphone.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.CloseEditToastDialog;
import com.pelbelor.xxxx.aphone.common.ui.DialogActionListener;
import com.pelbelor.xxxx.aphone.common.widget.doodle.DoodleColor;
import com.pelbelor.xxxx.aphone.common.widget.doodle.DoodleController;
import com.pelbelor.xxxx.aphone.common.widget.doodle.DoodleInitListener;
import com.pelbelor.xxxx.aphone.common.widget.doodle.DoodleParams;
import com.pelbelor.xxxx.aphone.common.widget.doodle.DoodlePen;
import com.pelbelor.xxxx.aphone.common.widget.doodle.DoodleShape;
import com.pelbelor.xxxx.aphone.common.widget.doodle.DoodleTouchDetector;
import com.pelbelor.xxxx.aphone.common.widget.doodle.DoodleView;
import com.pelbelor.xxxx.aphone.common.widget.doodle.util.DoodleUtils;
import com.pelbelor.xxxx.aphone.databinding.ActivityPicEditBinding;

import doodlecore.Doodle;
import doodlecore.DoodleColorSpec;
import doodlecore.DoodleItemListener;
import doodlecore.DoodleItemSpec;
import doodlecore.DoodleItemState;
import doodlecore.DoodlePenSpec;
import doodlecore.DoodleShapeSpec;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Each button registers this activity as its click listener, so every tap in the layout ends up in
 * onClick below.
 */
public class PicEditActivity extends BaseStatisticsActivity {

    private ActivityPicEditBinding binding;

    // 正在编辑的图片id 和 本地缓存路径

    private String picId;

    /**
     * The same path is both the source decoded in initMetadata and the destination overwritten on
     * confirm, and it is returned unchanged in the result extras.
     */
    private String picPath;

    /**
     * Keys into penSizeMap, one per size button; initComponentEvent maps them to 8 to 44 dp in 6
     * dp steps, converted to pixels by DoodleUtils.dp2px.
     */
    private static final String penSizeOneKey = "PEN_SIZE_ONE";

    private static final String penSizeTwoKey = "PEN_SIZE_TWO";

    private static final String penSizeThreeKey = "PEN_SIZE_THREE";

    private static final String penSizeFourKey = "PEN_SIZE_FOUR";

    private static final String penSizeFiveKey = "PEN_SIZE_FIVE";

    private static final String penSizeSixKey = "PEN_SIZE_SIX";

    private static final String penSizeSevenKey = "PEN_SIZE_SEVEN";


    /**
     * Callers must supply both extras; if either is empty, initMetadata calls finish.
     */
    public static final String KEY_EDIT_PIC_ID = "KEY_EDIT_PIC_ID";

    public static final String KEY_EDIT_PIC_PATH = "KEY_EDIT_PIC_PATH";

    /**
     * Decoded once from picPath and used only to seed currentBitmap.
     */
    private Bitmap sourceBitmap;

    /**
     * The image as of the last completed step; crop and eraser results replace it, and the confirm
     * button saves it.
     */
    private Bitmap currentBitmap;

    //禁用按钮透明度
    private float disabledAlpha = 0.3f;

    //启用按钮透明度
    private float enabledAlpha = 1f;


    // 编辑模式 1-> 最终展示模式   2 -> 裁剪模式  3 -> 橡皮擦模式
    private static final int ONE_VALUE = 1;
    private static final int TWO_VALUE = 2;
    private static final int THREE_VALUE = 3;

    /**
     * Starts in crop mode, which matches the crop view that initComponentValue fills.
     */
    private int editMode = TWO_VALUE;

    // 涂鸦编辑区域


    private DoodleView doodleView;

    /**
     * Same object as doodleView, cast to the Doodle interface; both are replaced each time eraser
     * mode is entered through setupDoodle.
     */
    private Doodle doodle;

    /**
     * Built with its defaults and only read in this class, so onReady and the zoom limits use
     * DoodleParams' default values.
     */
    private DoodleParams params = new DoodleParams();

    private DoodleController doodleController;

    public static void start(Context context) {
        Intent intent = new Intent(context, PicEditActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates without a parent and sets the root as content, so the binding fields exist
        // before the init calls below use them.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_pic_edit, null, false);
        setContentView(binding.getRoot());

        // Order matters: initMetadata must load sourceBitmap before initComponentValue hands it to
        // the crop view.
        initMetadata();

        initComponentEvent();

        initComponentValue();
    }

    @Override
    public void initComponentEvent() {
        binding.ivClose.setOnClickListener(this);
        binding.ivNextStep.setOnClickListener(this);
        binding.ivLastStep.setOnClickListener(this);
        binding.ivCropUnselect.setOnClickListener(this);
        binding.ivCropSelected.setOnClickListener(this);
        binding.ivEraserUnselect.setOnClickListener(this);
        binding.ivEraserSelected.setOnClickListener(this);
        binding.ivConfirm.setOnClickListener(this);
        binding.ivSize1.setOnClickListener(this);
        binding.ivSize2.setOnClickListener(this);
        binding.ivSize3.setOnClickListener(this);
        binding.ivSize4.setOnClickListener(this);
        binding.ivSize5.setOnClickListener(this);
        binding.ivSize6.setOnClickListener(this);
        binding.ivSize7.setOnClickListener(this);

        // Seven pen sizes from 8 dp to 44 dp; the default key penSizeFiveKey maps to 32 dp. Every
        // key that onClick can set is filled here, so penSizeMap.get never misses for them.
        penSizeMap.put(penSizeOneKey, (float) (DoodleUtils.dp2px(context, 8f)));
        penSizeMap.put(penSizeTwoKey, (float) (DoodleUtils.dp2px(context, 14f)));
        penSizeMap.put(penSizeThreeKey, (float) (DoodleUtils.dp2px(context, 20f)));
        penSizeMap.put(penSizeFourKey, (float) (DoodleUtils.dp2px(context, 26f)));
        penSizeMap.put(penSizeFiveKey, (float) (DoodleUtils.dp2px(context, 32f)));
        penSizeMap.put(penSizeSixKey, (float) (DoodleUtils.dp2px(context, 38f)));
        penSizeMap.put(penSizeSevenKey, (float) (DoodleUtils.dp2px(context, 44f)));

    }

    @Override
    public void initComponentValue() {
        // Plain reference assignment, so currentBitmap starts as the same object as sourceBitmap.
        currentBitmap = sourceBitmap;

        binding.ivCrop.setRecordLastCrop(false);

        binding.ivCrop.setImageBitmap(currentBitmap);

        // editMode is still 2 here, so updateModeViews shows the crop panel and crop toolbar.
        updateModeViews();
    }

    @Override
    public void onBackPressed() {
        // Result 4003 marks the edit as abandoned, the same code the close dialog sets; no file is
        // written on this path.
        setResult(4003);
        super.onBackPressed();
    }

    /**
     * The branches below are the only place editMode changes. Each mode switch folds pending crop
     * or eraser work into currentBitmap before the next mode reads it.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            showCloseDialog();
        } else if (id == R.id.iv_next_step) {
            // redo goes through EditDoodleView.redo, which already refreshes both step alphas;
            // this line also dims the forward button whenever no step was redone.
            if (!doodle.redo(1)) {
                binding.ivNextStep.setAlpha(disabledAlpha);
            }

        } else if (id == R.id.iv_last_step) {
            // EditDoodleView.undo clears the selection and refreshes both step button alphas.
            doodle.undo();
        } else if (id == R.id.iv_crop_unselect) {
            // Leaving eraser mode flattens the strokes into currentBitmap first; coming from show
            // mode, currentBitmap already holds the last result and is reused as is.
            if (editMode == THREE_VALUE) {
                currentBitmap = doodleView.getDoodleBitmap();
            }
            editMode = TWO_VALUE;

            binding.ivCrop.setImageBitmap(currentBitmap);

            updateModeViews();
        } else if (id == R.id.iv_crop_selected) {
            // Pressing the active crop button ends cropping; confirmCrop runs before
            // getCroppedImage so the result reflects the current crop frame.
            editMode = ONE_VALUE;

            binding.ivCrop.confirmCrop();

            currentBitmap = binding.ivCrop.getCroppedImage();

            updateModeViews();

            binding.ivShow.setImageBitmap(currentBitmap);
        } else if (id == R.id.iv_eraser_unselect) {
            // Coming from crop mode, the pending crop is applied first so the eraser works on the
            // cropped image; from show mode currentBitmap is used directly.
            if (editMode == TWO_VALUE) {
                binding.ivCrop.confirmCrop();

                currentBitmap = binding.ivCrop.getCroppedImage();
            }
            // The previous doodle view is removed and a new one built from currentBitmap, so
            // strokes and undo history from an earlier eraser session are not carried over.
            binding.flEdition.removeAllViews();
            setupDoodle(currentBitmap);
            editMode = THREE_VALUE;
            updateModeViews();
        } else if (id == R.id.iv_eraser_selected) {
            // Pressing the active eraser button flattens the strokes and shows the result in show
            // mode.
            editMode = ONE_VALUE;
            updateModeViews();
            currentBitmap = doodleView.getDoodleBitmap();
            binding.ivShow.setImageBitmap(currentBitmap);
        } else if (id == R.id.iv_confirm) {
            // Show mode (1) saves currentBitmap unchanged. Crop mode confirms the crop frame
            // first, then takes the crop. Eraser mode flattens the strokes.
            switch (editMode) {
                case TWO_VALUE:
                    binding.ivCrop.confirmCrop();
                    currentBitmap = binding.ivCrop.getCroppedImage();
                    break;
                case THREE_VALUE:
                    currentBitmap = doodleView.getDoodleBitmap();
                    break;
            }


            // The original file is deleted and rewritten at the same path, so the caller's cached
            // copy is replaced by the edited PNG.
            File file = new File(picPath);

            if (file.exists()) {
                file.delete();
            }

            // On failure the activity stays open with a toast and sets no result, so the user can
            // press confirm again.
            if (!saveBitmapToFile(currentBitmap, picPath)) {
                toast("图片保存失败");
                return;
            }

            // The caller reads back edit_pic_local_cache_path and edit_pic_id together with result
            // code 4002.
            Intent data = new Intent();
            data.putExtra("edit_pic_local_cache_path", picPath);
            data.putExtra("edit_pic_id", picId);
            setResult(4002, data);


            finish();
        } else if (id == R.id.iv_size_1) {
            // Each size branch stores its key, highlights its button and makes it unclickable,
            // then applies the size and color. applyPenSize uses doodle, which exists only after
            // setupDoodle has run.
            penSizeKey = penSizeOneKey;
            updatePenSizeButtons(penSizeKey);
            applyPenSize();
        } else if (id == R.id.iv_size_2) {
            penSizeKey = penSizeTwoKey;
            updatePenSizeButtons(penSizeKey);
            applyPenSize();
        } else if (id == R.id.iv_size_3) {
            penSizeKey = penSizeThreeKey;
            updatePenSizeButtons(penSizeKey);
            applyPenSize();
        } else if (id == R.id.iv_size_4) {
            penSizeKey = penSizeFourKey;
            updatePenSizeButtons(penSizeKey);
            applyPenSize();
        } else if (id == R.id.iv_size_5) {
            penSizeKey = penSizeFiveKey;
            updatePenSizeButtons(penSizeKey);
            applyPenSize();
        } else if (id == R.id.iv_size_6) {
            penSizeKey = penSizeSixKey;
            updatePenSizeButtons(penSizeKey);
            applyPenSize();
        } else if (id == R.id.iv_size_7) {
            penSizeKey = penSizeSevenKey;
            updatePenSizeButtons(penSizeKey);
            applyPenSize();
        }
    }

    // 构建涂鸦区域
    private void setupDoodle(Bitmap bitmap) {

        // Builds a fresh EditDoodleView over the given bitmap; the listener below configures the
        // pen once the view reports it is ready.
        doodleView = new EditDoodleView(this, bitmap, true, new DoodleInitListener() {
            @Override
            public void onReady(Doodle readyDoodle) {
                // Size precedence: paintUnitSize times the doodle's unit size if that is positive,
                // otherwise paintPixelSize if positive, otherwise the doodle's own size. For
                // example, with both params at 0 the code falls through to doodle.getSize().
                float size = 0;
                if (params.paintUnitSize > 0) {
                    size = params.paintUnitSize * doodle.getUnitSize();
                }
                if (size <= 0) {
                    if (params.paintPixelSize > 0) {
                        size = params.paintPixelSize;
                    } else {
                        size = doodle.getSize();
                    }
                }

                doodle.setSize(size);
                // setPen goes through EditDoodleView.setPen, which resets the size from penSizeMap
                // when no item is selected and sets the color_FFFFFF color. The next lines then
                // replace that color with params.paintColor until the delayed applyPenSize from
                // updateModeViews runs.
                doodle.setPen(DoodlePen.BRUSH);
                doodle.setShape(DoodleShape.HAND_WRITE);
                int color = params.paintColor;
                doodle.setColor(new DoodleColor(color));
                doodle.setZoomerScale(params.zoomerScale);
                PicEditActivity.EditDoodleView editDoodleView = (EditDoodleView) doodleView;
                editDoodleView.enableDrawing(true);
                doodleController.setScaleItemEnabled(false);
            }

            // Runs when the doodle saves itself. It writes a JPEG at quality 95 to
            // params.savePath, using a timestamp file name when the path is a directory, or to
            // DCIM/Doodle on external storage when no path is given. The confirm button does not
            // use this method; it saves through saveBitmapToFile. callback.run in finally runs
            // whether or not the write succeeded.
            @Override
            public void onSaved(Doodle savedDoodle, Bitmap bitmap, Runnable callback) {
                File dir = null;
                File file = null;
                String path = params.savePath;
                boolean append = params.savePathIsDir;
                // 指定了存储位置
                if (!TextUtils.isEmpty(path)) {
                    // 以文件夹方式存储
                    if (append) {
                        dir = new File(path);
                        file = new File(dir, System.currentTimeMillis() + ".jpg");
                        // 以文件方式存储
                    } else {
                        file = new File(path);
                        dir = file.getParentFile();
                    }
                    // 默认存储位置
                } else {
                    dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
                    dir = new File(dir, "Doodle");
                    file = new File(dir, System.currentTimeMillis() + ".jpg");
                }

                // Creates any missing folders before the stream opens; the return value is
                // ignored, so an existing folder is fine.
                dir.mkdirs();

                FileOutputStream os = null;
                try {
                    os = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, os);

                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                    onError(-2, e.getMessage());
                } finally {
                    DoodleUtils.closeQuietly(os);
                    callback.run();
                }
            }

            // Any save error closes the editor without a result being set here.
            public void onError(int errorCode, String msg) {
                finish();
            }
        });

        // The view also implements Doodle; the cast exposes the drawing API through the doodle
        // field used by the rest of the class.
        doodle = (Doodle) doodleView;

        // 定义 touch 行为
        doodleController = new DoodleController(doodleView, new DoodleController.DoodleControllerListener() {
            // Pen, color and size are backed up when the first item is selected and restored once
            // none is selected, so editing an existing stroke leaves the settings for new strokes
            // unchanged.
            DoodlePenSpec penBackup = null;
            DoodleColorSpec colorBackup = null;
            Float sizeBackup = null;
            DoodleItemListener itemListener = new DoodleItemListener() {
                @Override
                public void onPropertyChanged(int id) {
                    doodleController.getSelectedItem();
                }
            };

            // Selecting an item loads its pen, color and size into the doodle. The EditDoodleView
            // setters also write back into the selected item, which is why the backups are taken
            // before these calls.
            @Override
            public void onSelectedItem(Doodle source, DoodleItemState item, boolean selected) {
                if (selected) {
                    if (penBackup == null) {
                        penBackup = doodle.getPen();
                    }
                    if (colorBackup == null) {
                        colorBackup = doodle.getColor();
                    }
                    if (sizeBackup == null) {
                        sizeBackup = doodle.getSize();
                    }
                    ((EditDoodleView) doodleView).setEditMode(true);
                    doodle.setPen(item.getPen());
                    doodle.setColor(item.getColor());
                    doodle.setSize(item.getSize());

                    item.addItemListener(itemListener);
                } else {
                    item.removeItemListener(itemListener);

                    // Restoration waits until nothing is selected, so moving the selection from
                    // one item to another keeps the first backups.
                    if (doodleController.getSelectedItem() == null) {
                        if (penBackup != null) {
                            doodle.setPen(penBackup);

                            penBackup = null;
                        }
                        if (colorBackup != null) {
                            doodle.setColor(colorBackup);
                            colorBackup = null;
                        }
                        if (sizeBackup != null) {
                            doodle.setSize(sizeBackup);
                            sizeBackup = null;
                        }
                    }

                }
            }

            // Taps that hit no item are ignored.
            @Override
            public void onItemNotFound(Doodle source, float x, float y) {
            }
        });

        DoodleTouchDetector detector = new DoodleTouchDetector(getApplicationContext(), doodleController);

        doodleView.setDefaultTouchDetector(detector);

        doodle.setIsDrawableOutside(false);

        // The view fills flEdition, which updateModeViews shows only in mode 3.
        binding.flEdition.addView((View) doodleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        doodle.setDoodleMinScale(params.minScale);
        doodle.setDoodleMaxScale(params.maxScale);

        // 其他属性在 onReady 中设置
    }

    /**
     * Writes PNG, so the quality value 100 is ignored by Bitmap.compress. Exceptions are only
     * logged and not rethrown; returns whether the file was written, so the caller returns result
     * 4002 only then.
     */
    private boolean saveBitmapToFile(Bitmap bitmap, String filePath) {
        FileOutputStream fos = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            return written;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after one of the catch blocks, because every path through the try either
        // returns or throws.
        return false;
    }


    // 默认大画笔
    private String penSizeKey = penSizeFiveKey;


    /***
     * 存储画笔的大小的Map
     */
    private Map<String, Float> penSizeMap = new HashMap<>();

    // 设置画笔大小和颜色
    private void applyPenSize() {
        // Unboxing a missing map entry would throw, but every key that onClick and the default set
        // is filled in initComponentEvent. The color reset to color_FFFFFF overrides the
        // params.paintColor set in onReady.
        doodle.setSize(penSizeMap.get(penSizeKey));
        doodle.setColor(new DoodleColor(getResources().getColor(R.color.color_FFFFFF)));
    }


    /**
     * The button that matches key gets the solid background and stops taking clicks, and the other
     * six get the translucent background and stay clickable. With an unknown key, all seven appear
     * unselected and clickable.
     */
    private void updatePenSizeButtons(String key) {
        if (key.equals(penSizeOneKey)) {
            binding.ivSize1.setBackground(getResources().getDrawable(R.drawable.bg_ffffff_r4));
            binding.ivSize1.setClickable(false);
        } else {
            binding.ivSize1.setBackground(getResources().getDrawable(R.drawable.bg_33ffffff_r4));
            binding.ivSize1.setClickable(true);
        }
        if (key.equals(penSizeTwoKey)) {
            binding.ivSize2.setBackground(getResources().getDrawable(R.drawable.bg_ffffff_r7));
            binding.ivSize2.setClickable(false);
        } else {
            binding.ivSize2.setBackground(getResources().getDrawable(R.drawable.bg_33ffffff_r7));
            binding.ivSize2.setClickable(true);
        }
        if (key.equals(penSizeThreeKey)) {
            binding.ivSize3.setBackground(getResources().getDrawable(R.drawable.bg_ffffff_r10));
            binding.ivSize3.setClickable(false);
        } else {
            binding.ivSize3.setBackground(getResources().getDrawable(R.drawable.bg_33ffffff_r10));
            binding.ivSize3.setClickable(true);
        }
        if (key.equals(penSizeFourKey)) {
            binding.ivSize4.setBackground(getResources().getDrawable(R.drawable.bg_ffffff_r13));
            binding.ivSize4.setClickable(false);
        } else {
            binding.ivSize4.setBackground(getResources().getDrawable(R.drawable.bg_33ffffff_r13));
            binding.ivSize4.setClickable(true);
        }
        if (key.equals(penSizeFiveKey)) {
            binding.ivSize5.setBackground(getResources().getDrawable(R.drawable.bg_ffffff_r16));
            binding.ivSize5.setClickable(false);
        } else {
            binding.ivSize5.setBackground(getResources().getDrawable(R.drawable.bg_33ffffff_r16));
            binding.ivSize5.setClickable(true);
        }
        if (key.equals(penSizeSixKey)) {
            binding.ivSize6.setBackground(getResources().getDrawable(R.drawable.bg_ffffff_r19));
            binding.ivSize6.setClickable(false);
        } else {
            binding.ivSize6.setBackground(getResources().getDrawable(R.drawable.bg_33ffffff_r19));
            binding.ivSize6.setClickable(true);
        }
        if (key.equals(penSizeSevenKey)) {
            binding.ivSize7.setBackground(getResources().getDrawable(R.drawable.bg_ffffff_r22));
            binding.ivSize7.setClickable(false);
        } else {
            binding.ivSize7.setBackground(getResources().getDrawable(R.drawable.bg_33ffffff_r22));
            binding.ivSize7.setClickable(true);
        }
    }

    /**
     * 将Drawable数据类型转换成bitmap
     */
    public static Bitmap DrawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, width, height);
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }

    // 显示关闭弹窗

    private void showCloseDialog() {
        CloseEditToastDialog dialog = CloseEditToastDialog.newInstance();
        dialog.setCallback(new DialogActionListener() {
            @Override
            public void onClick(View view, DialogFragment dialogFragment) {
                // Every dialog button dismisses it; only tv_right abandons the edit with result
                // 4003 and closes, and any other button leaves the editor open.
                dialog.dismiss();
                if (view.getId() != R.id.tv_right) {
                    return;
                }
                setResult(4003);
                finish();
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }


    /**
     * Shows one of flCrop, flShow and flEdition per mode and switches the crop and eraser button
     * pairs so the active mode shows its selected icon. Any mode other than 2 or 3 gets the
     * show-mode layout.
     */
    private void updateModeViews() {
        switch (editMode) {
            case THREE_VALUE:
                binding.flCrop.setVisibility(View.GONE);
                binding.flShow.setVisibility(View.GONE);
                binding.flEdition.setVisibility(View.VISIBLE);
                binding.ivCropSelected.setVisibility(View.GONE);
                binding.ivCropUnselect.setVisibility(View.VISIBLE);
                binding.ivEraserSelected.setVisibility(View.VISIBLE);
                binding.ivEraserUnselect.setVisibility(View.GONE);
                binding.llEraserSizeChooseBar.setVisibility(View.VISIBLE);
                binding.llStepControlBar.setVisibility(View.VISIBLE);
                // Both step buttons start dimmed because the new doodle view has no history yet;
                // addItem, undo and redo in EditDoodleView brighten them later.
                binding.ivLastStep.setAlpha(disabledAlpha);
                binding.ivNextStep.setAlpha(disabledAlpha);
                // Posted 200 ms later and not run at once. If onReady has run by then, this
                // replaces its params.paintColor with the color_FFFFFF color and its size with the
                // chosen pen size.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updatePenSizeButtons(penSizeKey);
                        applyPenSize();
                    }
                }, 200);
                break;
            case TWO_VALUE:
                binding.flCrop.setVisibility(View.VISIBLE);
                binding.flShow.setVisibility(View.GONE);
                binding.flEdition.setVisibility(View.GONE);
                binding.ivCropSelected.setVisibility(View.VISIBLE);
                binding.ivCropUnselect.setVisibility(View.GONE);
                binding.ivEraserSelected.setVisibility(View.GONE);
                binding.ivEraserUnselect.setVisibility(View.VISIBLE);
                binding.llEraserSizeChooseBar.setVisibility(View.GONE);
                binding.llStepControlBar.setVisibility(View.GONE);
                break;

            default:
                binding.flCrop.setVisibility(View.GONE);
                binding.flShow.setVisibility(View.VISIBLE);
                binding.flEdition.setVisibility(View.GONE);
                binding.ivCropSelected.setVisibility(View.GONE);
                binding.ivCropUnselect.setVisibility(View.VISIBLE);
                binding.ivEraserSelected.setVisibility(View.GONE);
                binding.ivEraserUnselect.setVisibility(View.VISIBLE);
                binding.llEraserSizeChooseBar.setVisibility(View.GONE);
                binding.llStepControlBar.setVisibility(View.GONE);
                break;
        }
    }

    // 获取数据

    private void initMetadata() {
        // Both extras must be non-empty and the file must decode into a bitmap; otherwise finish
        // is called.
        picId = getIntent().getStringExtra(KEY_EDIT_PIC_ID);

        picPath = getIntent().getStringExtra(KEY_EDIT_PIC_PATH);

        if (TextUtils.isEmpty(picId) || TextUtils.isEmpty(picPath)) {
            finish();
        }

        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
        sourceBitmap = BitmapFactory.decodeFile(picPath);
        if (sourceBitmap == null) {
            finish();
        }
    }

    /**
     * Ties the doodle state to this activity. Pen changes reapply the chosen size and brush color,
     * color and size changes are copied into the selected item, and history changes refresh the
     * step button alphas.
     */
    private class EditDoodleView extends DoodleView {
        Boolean isDrawableOutsideBackup = null;

        public EditDoodleView(Context context, Bitmap bitmap, boolean unsafe, DoodleInitListener initListener) {
            super(context, bitmap, unsafe, initListener);
        }

        @Override
        public void enableDrawing(boolean editMode) {
            super.enableDrawing(editMode);
        }


        /**
         * True for every pen except eraser, bitmap, copy and mosaic; only the remaining pens pass
         * a new color on to the selected item.
         */
        private boolean isShapePen(DoodlePenSpec pen) {
            return pen != DoodlePen.ERASER
                    && pen != DoodlePen.BITMAP
                    && pen != DoodlePen.COPY
                    && pen != DoodlePen.MOSAIC;
        }

        @Override
        public void setPen(DoodlePenSpec pen) {
            super.setPen(pen);
            // With no item selected, the size chosen through the buttons replaces any size the pen
            // would bring; while an item is selected, its own size is kept.
            if (doodleController.getSelectedItem() == null) {
                Float size = penSizeMap.get(penSizeKey);
                if (size != null) {
                    doodle.setSize(size);
                }
            }

            // Choosing the brush resets the color to the color_FFFFFF resource. The resource is
            // read as a drawable and, when it is not a ColorDrawable, treated as a BitmapDrawable.
            if (pen == DoodlePen.BRUSH) {
                Drawable colorDrawable = getResources().getDrawable(R.color.color_FFFFFF);
                if (colorDrawable instanceof ColorDrawable) {
                    doodle.setColor(new DoodleColor(((ColorDrawable) colorDrawable).getColor()));
                } else {
                    doodle.setColor(new DoodleColor(((BitmapDrawable) colorDrawable).getBitmap()));
                }
            }
        }

        @Override
        public void setShape(DoodleShapeSpec shape) {
            super.setShape(shape);
        }

        @Override
        public void setEditMode(boolean editMode) {
            // Acts only on a real change. Leaving edit mode restores the viewport and, when
            // nothing is selected, reapplies the current pen, which resets size and color through
            // setPen above; it then clears the selection.
            if (editMode != isEditMode()) {
                super.setEditMode(editMode);
                if (!editMode) {
                    if (isDrawableOutsideBackup != null) {
                        doodle.setIsDrawableOutside(isDrawableOutsideBackup);
                    }
                    doodleController.restoreViewport();
                    if (doodleController.getSelectedItem() == null) {
                        setPen(getPen());
                    }
                    doodleController.setSelectedItem(null);
                }
            }
        }

        @Override
        public void setColor(DoodleColorSpec color) {
            // The pen is read before super.setColor. The new color is copied into the selected
            // item only when it is a DoodleColor and the pen is a shape pen.
            DoodlePenSpec pen = getPen();
            super.setColor(color);
            DoodleColor c = color instanceof DoodleColor ? (DoodleColor) color : null;
            if (c != null) {
                if (isShapePen(pen)) {
                    if (doodleController.getSelectedItem() != null) {
                        doodleController.getSelectedItem().setColor(getColor().copy());
                    }
                }
            }
        }

        @Override
        public void setSize(float size) {
            // getSize is read after super.setSize, so the selected item receives whatever value
            // the base class actually stored.
            super.setSize(size);
            if (doodleController.getSelectedItem() != null) {
                doodleController.getSelectedItem().setSize(getSize());
            }
        }

        @Override
        public void clear() {
            super.clear();
            doodleController.setSelectedItem(null);
            // After a clear nothing is left to redo, so the forward button is dimmed.
            binding.ivNextStep.setAlpha(disabledAlpha);
        }

        @Override
        public void addItem(DoodleItemSpec item) {
            super.addItem(item);

            // The history counts decide the alphas. For example, after the first stroke
            // getItemCount is 1, so the back button is bright; a redo count of 0 keeps the forward
            // button dimmed.
            int nextStepCount = getRedoItemCount();
            int lastStepCount = getItemCount();

            if (nextStepCount > 0) {
                binding.ivNextStep.setAlpha(enabledAlpha);
            } else {

                binding.ivNextStep.setAlpha(disabledAlpha);
            }
            if (lastStepCount > 0) {
                binding.ivLastStep.setAlpha(enabledAlpha);
            } else {

                binding.ivLastStep.setAlpha(disabledAlpha);
            }
        }

        @Override
        public boolean undo() {
            // The selection is cleared before the history changes, then both counts are read
            // afterwards to set the alphas.
            doodleController.setSelectedItem(null);
            boolean result = super.undo();

            int nextStepCount = getRedoItemCount();
            int lastStepCount = getItemCount();

            if (nextStepCount > 0) {
                binding.ivNextStep.setAlpha(enabledAlpha);
            } else {

                binding.ivNextStep.setAlpha(disabledAlpha);
            }
            if (lastStepCount > 0) {
                binding.ivLastStep.setAlpha(enabledAlpha);
            } else {

                binding.ivLastStep.setAlpha(disabledAlpha);
            }

            return result;
        }

        @Override
        public boolean redo(int x) {
            // x is passed straight to the base redo; onClick always requests one step.
            boolean result = super.redo(x);


            int nextStepCount = getRedoItemCount();
            int lastStepCount = getItemCount();

            if (nextStepCount > 0) {
                binding.ivNextStep.setAlpha(enabledAlpha);
            } else {

                binding.ivNextStep.setAlpha(disabledAlpha);
            }
            if (lastStepCount > 0) {
                binding.ivLastStep.setAlpha(enabledAlpha);
            } else {

                binding.ivLastStep.setAlpha(disabledAlpha);
            }

            return result;
        }
    }


}
