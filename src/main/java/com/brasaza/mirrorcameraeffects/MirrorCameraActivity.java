/*
 * Runs the mirror-photo editor screen. The user shoots or picks a photo, which is scaled into
 * bmOriginal and turned by one of ten Mirror methods into a square composite. A tinted copy of
 * that composite is shown in a GPUImageView, and a grayscale full-size copy behind it acts as a
 * border. Gallery buttons fill the shared itemList from an asset folder and set kindeffect, which
 * routes each tapped item to effects, mirrors, stickers or drawing. Stickers and text become
 * PhotoView overlays in imgstick, tracked in listImage for undo. Saving and sharing write rlsave's
 * drawing cache as a JPEG.
 */
package com.brasaza.mirrorcameraeffects;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.devsmart.android.ui.HorizontalListView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brasaza.mirrorcameraeffects.bitmap.BitmapLoader;
import com.brasaza.mirrorcameraeffects.bitmap.BitmapProcessing;
import com.brasaza.mirrorcameraeffects.filter.IF1977Filter;
import com.brasaza.mirrorcameraeffects.filter.IFAmaroFilter;
import com.brasaza.mirrorcameraeffects.filter.IFBrannanFilter;
import com.brasaza.mirrorcameraeffects.filter.IFEarlybirdFilter;
import com.brasaza.mirrorcameraeffects.filter.IFHefeFilter;
import com.brasaza.mirrorcameraeffects.filter.IFHudsonFilter;
import com.brasaza.mirrorcameraeffects.filter.IFInkwellFilter;
import com.brasaza.mirrorcameraeffects.filter.IFLomoFilter;
import com.brasaza.mirrorcameraeffects.filter.IFLordKelvinFilter;
import com.brasaza.mirrorcameraeffects.filter.IFNashvilleFilter;
import com.brasaza.mirrorcameraeffects.filter.IFRiseFilter;
import com.brasaza.mirrorcameraeffects.filter.IFSierraFilter;
import com.brasaza.mirrorcameraeffects.filter.IFSutroFilter;
import com.brasaza.mirrorcameraeffects.filter.IFToasterFilter;
import com.brasaza.mirrorcameraeffects.filter.IFValenciaFilter;
import com.brasaza.mirrorcameraeffects.filter.IFWaldenFilter;
import com.brasaza.mirrorcameraeffects.filter.IFXprollFilter;
import com.brasaza.mirrorcameraeffects.filter.NoneFilter;
import com.brasaza.mirrorcameraeffects.touch.ComponentFactory;
import com.brasaza.mirrorcameraeffects.touch.PhotoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Most state lives in fields shared by click handlers and the AsyncTasks. bmOriginal being
 * non-null gates the editing buttons, kindeffect and itemList describe what the gallery currently
 * shows, and progressDialog is shared by all three tasks.
 */
public class MirrorCameraActivity extends Activity implements PhotoView.OnPhotoListener {
	
	/**
	 * switchFilterTo has cases for NONE, all seventeen I_ types and eleven GPUImage types. The
	 * remaining values reach its default and change nothing. loadListEffects uses only NONE, the
	 * I_ types, VIGNETTE, TONE_CURVE, LOOKUP_AMATORKA and MONOCHROME.
	 */
	private enum FilterType {
		
	    NONE , 
	    I_1977 , 
	    I_AMARO , 
	    I_BRANNAN , 
	    I_EARLYBIRD , 
	    I_HEFE , 
	    I_HUDSON , 
	    I_INKWELL , 
	    I_LOMO , 
	    I_LORDKELVIN , 
	    I_NASHVILLE , 
	    I_RISE , 
	    I_SIERRA , 
	    I_SUTRO , 
	    I_TOASTER , 
	    I_VALENCIA , 
	    I_WALDEN , 
	    I_XPROII , 
	    SEPIA ,
	    VIGNETTE ,
	    TONE_CURVE ,  
	    LOOKUP_AMATORKA , 
	    MONOCHROME ,
	    EDGE , 
	    CONTRAST , 
	    GRAYSCALE ,
	    SHARPEN ,
	    SOBEL_EDGE_DETECTION ,
	    THREE_X_THREE_CONVOLUTION ,
	    FILTER_GROUP ,
	    EMBOSS ,
	    POSTERIZE ,
	    GAMMA ,
	    BRIGHTNESS ,
	    INVERT ,
	    HUE ,
	    PIXELATION ,
	    SATURATION ,
	    EXPOSURE ,
	    HIGHLIGHT_SHADOW ,
	    OPACITY ,
	    RGB ,
	    WHITE_BALANCE ,
	    BLEND_COLOR_BURN,
	    BLEND_COLOR_DODGE,
	    BLEND_DARKEN,
	    BLEND_DIFFERENCE,
	    BLEND_DISSOLVE,
	    BLEND_EXCLUSION,
	    BLEND_SOURCE_OVER,
	    BLEND_HARD_LIGHT,
	    BLEND_LIGHTEN,
	    BLEND_ADD,
	    BLEND_DIVIDE,
	    BLEND_MULTIPLY,
	    BLEND_OVERLAY,
	    BLEND_SCREEN,
	    BLEND_ALPHA,
	    BLEND_COLOR,
	    BLEND_HUE,
	    BLEND_SATURATION,
	    BLEND_LUMINOSITY,
	    BLEND_LINEAR_BURN,
	    BLEND_SOFT_LIGHT,
	    BLEND_SUBTRACT,
	    BLEND_CHROMA_KEY,
	    BLEND_NORMAL;
	}

    /**
     * Shows the tinted mirror composite bmOut, inset by wblur on every side, and applies the
     * current GPU filter to it; saving copies its current frame out.
     */
    private GPUImageView mGPUImageView;
    /**
     * rlsave is the square area whose drawing cache becomes the saved JPEG. flayout sits inside it
     * at the GPU view's size and only gets a background while saving. rladjust and
     * rlstickercontrol are panels hidden whenever another tool opens.
     */
    private RelativeLayout flayout,rlstickercontrol,rlsave,rladjust;
    /**
     * imageFrame is the single frame overlay and is null when there is none. ivBoder is one shared
     * border image, so it sits in at most one PhotoView at a time, and its presence marks that
     * sticker as the selected one.
     */
    private ImageView imageFrame,ivBoder,imgok;
    private LinearLayout llcolor,llfont;  
    private EditText edttext;  
    private RelativeLayout rlcontrol,rltext;
    /**
     * Caption above the gallery that names the tool currently shown.
     */
    private TextView tvthongbao;    
    /**
     * Pixel bound for gallery thumbnails, taken from 70dp in Load.
     */
    public int heightIcon;
    private HorizontalListView gridviewdeco ;
    private HorizontalScrollView hsvcontrol;
    private ImageView btnnextcontrol;    
    private InterstitialAd interstitial;   
    private Paint paint;
    /**
     * bmOriginal is the loaded photo, scaled so its shorter side fills the square edit area.
     * bmMirror is the full-size grayscale mirror used as rlsave's background. bmOut is the smaller
     * tinted mirror handed to mGPUImageView.
     */
    private Bitmap bmOriginal,bmMirror,bmOut; 
    /**
     * Half the screen width. New stickers are this wide, and text bitmaps are capped at twice it.
     */
    private int widthIcon ;
    private static RelativeLayout imgstick;
    /**
     * Overlay views in the order they were added. pressBack removes from the end, and getPhotoView
     * and removeList find entries by tag.
     */
    private ArrayList<View> listImage ;    
    /**
     * Asset paths the gallery shows. Every adapter reads this one list, and the gallery click
     * handler indexes it by position.
     */
    public ArrayList<String> itemList;
    /**
     * Color strings from R.array.color_array, one swatch each in llcolor.
     */
    public ArrayList<String> colorList;    
    /**
     * Last trimmed text from edttext; an empty value means the text overlay gets removed.
     */
    private String textContent = "";
    /**
     * kindeffect names the asset folder now shown in the gallery and decides how a tap is handled.
     * kindcolor and kindfont hold the text color string and font asset path, and stay empty until
     * first chosen.
     */
    public String kindeffect,kindcolor,kindfont;
    /**
     * Mirror layout number read by ChangeMirror; only 1 to 10 draw anything.
     */
    private int kindMirror;     
    /**
     * isEdit makes leaving the screen ask about saving. isMulti lets each mirror part draw its own
     * random tint instead of sharing one.
     */
    private Boolean isEdit=false,isMulti=false;  
    /**
     * Default font, applied to the whole layout and to gallery labels.
     */
    private Typeface tf;
    /**
     * Color strings from R.array.filter_array, picked at random to tint the mirror parts.
     */
    public ArrayList<String> filterList;
    /**
     * Width of the grayscale border around the tinted mirror. Load resets it to a twelfth of the
     * screen width, for example 90 px on a 1080 px screen.
     */
    private int wblur=12;
  
	@SuppressLint("SetJavaScriptEnabled")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // Loading AsyncTask here makes its static setup run on the main thread before any task is
        // created; any failure is ignored.
        try{
            Class.forName("android.os.AsyncTask");
        }catch(Throwable ignore) {
        } 
        super.onCreate(savedInstanceState);
        try{
            // Requests a collection before the screen is built; errors are ignored.
            System.gc();
        } catch (Exception e){
        }
        // All setup is in Load, which ends by opening the photo source dialog.
        Load();  
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void Load(){
	    // The layout must be set before any findViewById below. The banner ad is requested right
	    // after.
	    setContentView(R.layout.activity_mirrorcamera);	    
	 	// AdView
	    bannerAds();	   
	    // Target path
        String state = Environment.getExternalStorageState();
        // Camera shots, gallery copies and share files all go through one temp file. It is
        // Pictures/tempphoto.jpg when external storage is mounted, otherwise it lives in the app's
        // files directory.
        File tmpfile;
        if (Environment.MEDIA_MOUNTED.equals(state)){
        	 try{
        		   tmpfile= new File(Environment.getExternalStorageDirectory()+ File.separator+"Pictures", "tempphoto.jpg");      
            } catch (Exception e){
        	  tmpfile=new File(Environment.getExternalStorageDirectory(), "tempphoto.jpg");
            }
        } else {
        	tmpfile = new File(getFilesDir(), "tempphoto.jpg");  
        } 
        
        // Kept in Utils so the camera intent, the gallery copy, handleLoadOriginal and
        // saveImageTmp all use the same path.
        Utils.mOriginalPhotoPath=tmpfile.getAbsolutePath();

        // Saved JPEGs go to a Utils.FolderSaved folder chosen the same way; saveImage creates it
        // if it is missing.
        File tmpfile1;
        if (Environment.MEDIA_MOUNTED.equals(state)){
        	try{
        		tmpfile1= new File(Environment.getExternalStorageDirectory()+ File.separator+"Pictures"+ File.separator + Utils.FolderSaved);      
            } catch (Exception e){
        	  tmpfile1=new File(Environment.getExternalStorageDirectory()+ File.separator + Utils.FolderSaved);
            }
        } else {
        	tmpfile1 = new File(getFilesDir()+ File.separator + Utils.FolderSaved);  
        } 
         
        Utils.targetPath=tmpfile1.getAbsolutePath();
        DisplayMetrics dm=new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);	    
	    // Utils.height is set from the width, not the height, so the edit area is a square whose
	    // side is the screen width. Utils.heightScreen keeps the real height for centring rlsave.
	    Utils.height=dm.widthPixels;
	    Utils.heightScreen=dm.heightPixels;
        Utils.width=dm.widthPixels;
	    // Load list filter
	    loadListEffects();
	    // listEffects, filterList and colorList must exist before the effect gallery, the Mirror
	    // methods and setColor read them.
	    loadListFilters();
        loadListColors();
	    // Paint
	    paint = new Paint();
      	// Shared paint for every bitmap scale in CutBitmap and the Mirror methods; filtering,
      	// anti-aliasing and dithering smooth the up- and down-scaling.
      	paint.setAntiAlias(true);
      	paint.setFilterBitmap(true);
      	paint.setDither(true);
        heightIcon = Utils.convertDpToPixel(70, this);
        // On a 1080 px wide screen this is 90, so the GPU view and flayout below are 1080 - 2*90 =
        // 900 px square.
        wblur=Utils.width/12;
        // list image
	    listImage = new ArrayList<View>();  
	    itemList = new ArrayList<String>(); 	
        // One border view, stretched to fill whichever PhotoView it is added to. AddBoder puts it
        // in a sticker and RemoveBoder takes it out again.
        ivBoder = new ImageView(this); 
        ivBoder.setImageResource(R.drawable.bodertmp);
        ivBoder.setScaleType(ScaleType.FIT_XY);
        ivBoder.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));	
        // Horizontal menu
        hsvcontrol=findViewById(R.id.hsvcontrol);
        btnnextcontrol=findViewById(R.id.btnnextcontrol);
        // Each press scrolls the tool strip 100 px right, or to the end when fewer than 100 px
        // remain. With scrollX 0, a 1080 px view and 2000 px of content, it goes to 100. At
        // scrollX 850, 850+1080+100 = 2030 is not below 2000, so it scrolls to 2000.
        btnnextcontrol.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Controlling the horizontal scroll    
                if((hsvcontrol.getScrollX()+hsvcontrol.getWidth()+100)<hsvcontrol.getChildAt(0).getMeasuredWidth()){
                	hsvcontrol.smoothScrollTo(hsvcontrol.getScrollX()+100, 0);
                }
                else{
                	hsvcontrol.smoothScrollTo(hsvcontrol.getChildAt(0).getMeasuredWidth(), 0);  
                }
            }
		});
        // Take a photo
        ImageView btnCapture=findViewById(R.id.btnCapture);
        btnCapture.bringToFront();
        btnCapture.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
            	// Opening the source dialog counts as an edit, so leaving afterwards asks about
            	// saving.
            	isEdit=true;
				// Open dialog 
				showDialogClick();
            }
		});

        // Back home
        ImageView btnHome=findViewById(R.id.btnHome);
        btnHome.bringToFront();
        btnHome.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                try{
                    // When anything was edited, the user is asked first. Yes saves through
                    // SaveImage, which opens AlbumActivity on success rather than finishing this
                    // screen. No closes the screen without saving.
                    if(isEdit){
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                switch (which){
                                    case DialogInterface.BUTTON_POSITIVE:
                                        //Yes button clicked
                                        isEdit=false;
                                        // Borders and panels are cleared before saving so they do
                                        // not show up in the rlsave snapshot.
                                        RemoveBoder();
                                        rlcontrol.setVisibility(View.GONE);
                                        rltext.setVisibility(View.GONE);
                                        rlstickercontrol.setVisibility(View.GONE);
                                        //Save photo
                                        new SaveImage().execute();
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        //No button clicked
                                        finish();
                                        break;
                                }
                            }
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(MirrorCameraActivity.this);
                        builder.setMessage("Do you want to save photo before exit collage?").setPositiveButton("Yes", dialogClickListener)
                                .setNegativeButton("No", dialogClickListener).show();

                    } else {
                        finish();
                    }
                }
                catch (Exception e)
                {
                    // Any failure while building the dialog still closes the screen.
                    finish();
                }
            }
        });

         // Sticker Cute	
        ImageView btnLoadStickerCute=findViewById(R.id.btnLoadStickerCute);
        btnLoadStickerCute.bringToFront();
        btnLoadStickerCute.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
            	// The gallery, text, save, share and delete buttons all need a loaded photo;
            	// bmOriginal stays null until handleLoadOriginal succeeds.
            	if(bmOriginal==null){
            		Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "You must take a photo before add sticker", Toast.LENGTH_SHORT).show();
            	} else{
					// Opening a gallery tool hides the other panels and clears the selection
					// border before the gallery is refilled.
					RemoveBoder();
					rlcontrol.setVisibility(View.VISIBLE);
					rltext.setVisibility(View.GONE);
					rlstickercontrol.setVisibility(View.GONE);
            		rladjust.setVisibility(View.GONE);            		
            		tvthongbao.setText("Cute Sticker - Using two fingers to zoom Sticker");
            		LoadCuteSticker();
            	}
            }
		});   

         // Sticker Candy	
        ImageView btnLoadStickerCandy=findViewById(R.id.btnLoadStickerCandy);
        btnLoadStickerCandy.bringToFront();
        btnLoadStickerCandy.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
            	if(bmOriginal==null){
            		Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "You must take a photo before add sticker", Toast.LENGTH_SHORT).show();
            	} else{
            		RemoveBoder();
					rlcontrol.setVisibility(View.VISIBLE);
					rltext.setVisibility(View.GONE);
					rlstickercontrol.setVisibility(View.GONE);
            		rladjust.setVisibility(View.GONE);            		
            		tvthongbao.setText("Candy Sticker - Using two fingers to zoom Sticker");
            		LoadCandySticker();
            	}
            }
		});   

        // loai text 2
        ImageView btnLoadTextSample2=findViewById(R.id.btnLoadTextSample1);
        // This button opens the stickertext2 folder; btnLoadTextSample further down opens
        // stickertext1.
        btnLoadTextSample2.bringToFront();
        btnLoadTextSample2.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
            	if(bmOriginal==null){
            		Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "You must take a photo before add draw", Toast.LENGTH_SHORT).show();  
            	} else{
					RemoveBoder();
					rlcontrol.setVisibility(View.VISIBLE);
					rltext.setVisibility(View.GONE);
					rlstickercontrol.setVisibility(View.GONE);
            		rladjust.setVisibility(View.GONE);            		
            		tvthongbao.setText("Sample text - Magazine style");
            		LoadTextSample2();
            	}
            }
		});

		// Effect
		ImageView btnEffect=findViewById(R.id.btnLoadEffect);
		btnEffect.bringToFront();
		btnEffect.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
				if ( bmOriginal == null ) {
					Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "You must take a photo before add effect", Toast.LENGTH_SHORT).show();
				} else {
					RemoveBoder();
					rlcontrol.setVisibility(View.VISIBLE);
					rltext.setVisibility(View.GONE);
					rlstickercontrol.setVisibility(View.GONE);
					rladjust.setVisibility(View.GONE);
					tvthongbao.setText("Effects");
					LoadEffect();
				}
			}
		});

		// Mirrors
		ImageView btnChangeMirror=findViewById(R.id.btnChangeMirror);
		btnChangeMirror.bringToFront();
		btnChangeMirror.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
				if(bmOriginal==null){
					Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "You must take a photo before add color", Toast.LENGTH_SHORT).show();
				} else{
					RemoveBoder();
					rlcontrol.setVisibility(View.VISIBLE);
					rltext.setVisibility(View.GONE);
					rlstickercontrol.setVisibility(View.GONE);
					rladjust.setVisibility(View.GONE);
					tvthongbao.setText("Mirrors");
					LoadMirrors();
				}
			}
		});

 		// ChangeMulti
        ImageView btnChangeMulti=findViewById(R.id.btnChangeMulti);
        btnChangeMulti.bringToFront();
        btnChangeMulti.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
            	if(bmOriginal==null){
            		Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "You must take a photo before add color", Toast.LENGTH_SHORT).show();  
            	} else{
            		isEdit=true;
            		// With isMulti set, each mirror part picks its own tint; btnChangeColor below
            		// clears it so all parts share one. Both buttons redraw the current kindMirror
            		// layout with fresh random colors.
            		isMulti=true;
            		RemoveBoder();
					rlcontrol.setVisibility(View.GONE);
					rltext.setVisibility(View.GONE);
					rlstickercontrol.setVisibility(View.GONE);
            		rladjust.setVisibility(View.GONE);   
            		new DoChangeMirror().execute();
            	}
            }
		});   

 		// ChangeColor
        ImageView btnChangeColor=findViewById(R.id.btnChangeColor);
        btnChangeColor.bringToFront();
        btnChangeColor.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
            	if(bmOriginal==null){
            		Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "You must take a photo before add color", Toast.LENGTH_SHORT).show();
            	} else{
            		isEdit=true;
            		isMulti=false;
            		RemoveBoder();
					rlcontrol.setVisibility(View.GONE);
					rltext.setVisibility(View.GONE);
					rlstickercontrol.setVisibility(View.GONE);
            		rladjust.setVisibility(View.GONE);            		
            		new DoChangeMirror().execute();
            	}
            }
		});  
        
         // Delete          
        ImageView btnBack=findViewById(R.id.btnDelete);
        btnBack.bringToFront();
        btnBack.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
            	if(bmOriginal==null){
            		Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "You must take a photo before delete something", Toast.LENGTH_SHORT).show();
            	} else{
            		// pressBack undoes the most recently added overlay, or resets the filter when
            		// no overlay remains.
            		isEdit=true;
            		RemoveBoder();
					rlcontrol.setVisibility(View.GONE);
					rltext.setVisibility(View.GONE);
					rlstickercontrol.setVisibility(View.GONE);
            		rladjust.setVisibility(View.GONE);            		
            		pressBack();
            	}
            }
		});

        // save            
        ImageView btnSave=findViewById(R.id.btnSave);
        btnSave.bringToFront();
        btnSave.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                if(bmOriginal==null){
                    Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "No photo to save", Toast.LENGTH_SHORT).show();
                }

                else{
                    // isEdit is cleared first so a later back press does not ask again.
                    isEdit=false;
                    RemoveBoder();
                    rlcontrol.setVisibility(View.GONE);
                    rltext.setVisibility(View.GONE);
                    rlstickercontrol.setVisibility(View.GONE);
                    rladjust.setVisibility(View.GONE);
                    //Save photo
                    new SaveImage().execute();
                }
            }
        });

          // Share         
        ImageView btnShare=findViewById(R.id.btnShare);
        btnShare.bringToFront();
        btnShare.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
            	if(bmOriginal==null){
            		Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "No photo to share", Toast.LENGTH_SHORT).show();
                }
            	else{
            		isEdit=false;
					RemoveBoder();
					rlcontrol.setVisibility(View.GONE);
					rltext.setVisibility(View.GONE);
					rlstickercontrol.setVisibility(View.GONE);
            		rladjust.setVisibility(View.GONE);   
            		// saveImageTmp writes over the temp photo path, replacing the file the current
            		// photo was loaded from; bmOriginal in memory stays as it is.
            		String filename=saveImageTmp();	         		
            		// saveImageTmp returns its own "" literal on failure. String literals are
            		// interned, so this reference comparison matches exactly that case.
            		if(filename=="")
            			Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "Couldn't share photo, error", Toast.LENGTH_SHORT).show();
    				else{	
						File file = new File(filename);   
						Intent i = new Intent(Intent.ACTION_SEND);
						i.setType("image/jpeg");
						i.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(file));
						// Request code 6 passes onActivityResult's outer check, but no case there
						// handles it.
						startActivityForResult(Intent.createChooser(i, "Share photo"), 6);
    				}
            	}
                
            }
		});

        // text
         ImageView btnLoadText=findViewById(R.id.btnLoadTextFont);
         btnLoadText.bringToFront();
         btnLoadText.setOnClickListener(new OnClickListener(){
             @Override
             public void onClick(View v) {
                 if (bmOriginal == null) {
                     Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "You must take a photo before add text", Toast.LENGTH_SHORT).show();
                 } else {
                     RemoveBoder();
                     rlcontrol.setVisibility(View.GONE);
                     // Shows the text panel holding the previous text; the overlay itself is only
                     // built when imgok, a color or a font is pressed.
                     rltext.setVisibility(View.VISIBLE);
                     rlstickercontrol.setVisibility(View.GONE);
                     rladjust.setVisibility(View.GONE);
                     edttext.setText(textContent);
                 }
             }
         });
         	  
        // loai text 1
        ImageView btnLoadTextSample=findViewById(R.id.btnLoadTextSample);
        btnLoadTextSample.bringToFront();
        btnLoadTextSample.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
            	if(bmOriginal==null){
            		Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "You must take a photo before add text", Toast.LENGTH_SHORT).show();  
            	} else{
            		tvthongbao.setText("Sample text - Lovely style");
					RemoveBoder();
					rlcontrol.setVisibility(View.VISIBLE);
					rltext.setVisibility(View.GONE);
					rlstickercontrol.setVisibility(View.GONE);
                	rladjust.setVisibility(View.GONE);
            		LoadTextSample1();
            	}
            }
		});

        // loai text alphabetical
         ImageView btnLoadTextAlpha=findViewById(R.id.btnLoadTextAlpha);
         btnLoadTextAlpha.bringToFront();
         btnLoadTextAlpha.setOnClickListener(new OnClickListener(){
             @Override
             public void onClick(View v) {
                 if(bmOriginal==null){
                     Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "You must take a photo before add alphabet", Toast.LENGTH_SHORT).show();
                 }else{
                     tvthongbao.setText("Alphabet - Using 2 fingers to zoom text");
                     RemoveBoder();
                     rlcontrol.setVisibility(View.VISIBLE);
                     rltext.setVisibility(View.GONE);
                     rlstickercontrol.setVisibility(View.GONE);
                     rladjust.setVisibility(View.GONE);
                     LoadAlpha();
                 }
             }
         });

        // RotateLeft
        ImageView btnrotateleft=findViewById(R.id.btnrotateleft);
        btnrotateleft.bringToFront();
        btnrotateleft.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                // The arrow, rotate, zoom and delete buttons act on the bordered sticker. Without
                // one they change nothing, but they still mark the photo as edited.
                isEdit=true;
                RotateLeftSticker();
            }
        });
        // RotateRight
        ImageView btnrotateright=findViewById(R.id.btnrotateright);
        btnrotateright.bringToFront();
        btnrotateright.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                isEdit=true;
                RotateRightSticker();
            }
        });
        // Zoom in
        ImageView btnzoomin=findViewById(R.id.btnzoomin);
        btnzoomin.bringToFront();
        btnzoomin.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                isEdit=true;
                ZoomInSticker();
            }
        });
        // Zoom out
        ImageView btnzoomout=findViewById(R.id.btnzoomout);
        btnzoomout.bringToFront();
        btnzoomout.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                isEdit=true;
                ZoomOutSticker();
            }
        });
        // Move left
        ImageView btnleft=findViewById(R.id.btnleft);
        btnleft.bringToFront();
        btnleft.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                isEdit=true;
                MoveLeftSticker();
            }
        });
        // Move right
        ImageView btnright=findViewById(R.id.btnright);
        btnright.bringToFront();
        btnright.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                isEdit=true;
                MoveRightSticker();
            }
        });
        // Move Up
        ImageView btnup=findViewById(R.id.btnup);
        btnup.bringToFront();
        btnup.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                isEdit=true;
                MoveUpSticker();
            }
        });
        // Move Down
        ImageView btndown=findViewById(R.id.btndown);
        btndown.bringToFront();
        btndown.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                isEdit=true;
                MoveDownSticker();
            }
        });
        // Delete Sticker
        ImageView btndeleteSticker=findViewById(R.id.btndeleteSticker);
        btndeleteSticker.bringToFront();
        btndeleteSticker.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                isEdit=true;
                DeleteSticker();
            }
        });

	    // value
        kindeffect="";
	    kindcolor="";
	    kindfont="";

        // Click handlers above use rltext, rlcontrol, rladjust, rlstickercontrol and tvthongbao,
        // which are only looked up from here on. That works because none of those handlers can run
        // until Load has returned.
        rltext = findViewById(R.id.rltext);
        imgok = findViewById(R.id.imgok);
        edttext = findViewById(R.id.edttext);
        llcolor = findViewById(R.id.llcolor);
        llfont = findViewById(R.id.llfont);
        imgok.setOnClickListener(new OnClickListener(){
            @SuppressLint("NewApi")
			@SuppressWarnings("deprecation")
			@Override
            public void onClick(View v) {
                // Confirms the typed text by hiding the panel and keyboard. It then removes the
                // text overlay if the trimmed text is empty, or rebuilds it with the current font
                // and color.
                rltext.setVisibility(View.INVISIBLE);
                InputMethodManager imm = (InputMethodManager)getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edttext.getWindowToken(), 0);
                textContent = edttext.getText().toString().trim();
                if (textContent.isEmpty()) {
                    // Delete 
                    removeList("text");
                    Utils.recycleImagesFromView(imgstick, "text");
                } else {
                    // The defaults are assigned to the fields, so later color or font picks keep
                    // them.
                    if (kindfont.equals("")) {
                        kindfont = "font/Sweetness.ttf";
                    }
                    if (kindcolor.equals("")) {
                        kindcolor = "#ffffff";
                    }
                    Typeface tf = Typeface.createFromAsset(getAssets(), kindfont);
                    Bitmap btmp = Utils.convertStringtoBitmap(textContent, Color.parseColor(kindcolor), tf);
                    // The existing text overlay is reused if there is one. Its listImage entry is
                    // dropped here and added back below, so the overlay becomes the newest entry
                    // for pressBack.
                    PhotoView imageView = getPhotoView("text");
                    // remove image
                    removeList("text");
                    if (imageView == null) {
                        imageView = (PhotoView) ComponentFactory.create(0, MirrorCameraActivity.this);
                        imageView.setListener(MirrorCameraActivity.this, rlcontrol,rltext,rladjust,rlstickercontrol,ivBoder);
                        // Wide text is capped at widthIcon*2, which is the screen width, keeping
                        // its aspect. On a 1080 px screen a 1500x300 bitmap becomes 1080 by
                        // 1080*300/1500 = 216. Narrower bitmaps keep their own size.
                        if (btmp.getWidth() > widthIcon * 2) {
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthIcon * 2,(widthIcon * 2 * (btmp.getHeight()) / btmp.getWidth()));
                            imageView.setLayoutParams(params);
                        } else {
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(btmp.getWidth(),(btmp.getHeight()));
                            imageView.setLayoutParams(params);
                        }
                        imageView.setXY(50, 150); // left top
                        // The "text" tag is how getPhotoView and removeList find this overlay
                        // again.
                        imageView.setTag("text");
                        imgstick.addView(imageView);
                    }
                    else {
                        if(btmp.getWidth()>widthIcon*2){
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthIcon * 2,(widthIcon*2* (btmp.getHeight())/btmp.getWidth()));
                            imageView.setLayoutParams(params);
                        }
                        else{
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(btmp.getWidth(),(btmp.getHeight()));
                            imageView.setLayoutParams(params);
                        }
                    }

                    imageView.setImage(btmp);
                    listImage.add(imageView);
                    // RemoveBoder must come first: ivBoder can have only one parent, and adding it
                    // while another sticker still holds it would throw.
                    RemoveBoder();
                    AddBoder(imageView);

                }
            }
        });

        // Assigned here, before any sticker or text can be created, since those handlers only run
        // after Load.
        widthIcon = Utils.width / 2;
        rlstickercontrol = findViewById(R.id.rlstickercontrol);
        rladjust = findViewById(R.id.rladjust);
        rlsave = findViewById(R.id.rlsave);
        RelativeLayout.LayoutParams tableRowParams = new RelativeLayout.LayoutParams(Utils.width,Utils.height);
        // rlsave is a square of the screen width, pushed down to sit centred in the height left
        // after subtracting 205dp. If the screen is 1920 px tall, 205dp comes to 615 px and the
        // side is 1080, the top margin is (1920-615-1080)/2 = 112.
        tableRowParams.setMargins(0, (Utils.heightScreen - Utils.convertDpToPixel(205, this) - Utils.height) / 2, 0, 0);
        tableRowParams.addRule(RelativeLayout.BELOW,R.id.btnHome);

        rlsave.setLayoutParams(tableRowParams);

        // This for effect photo
        mGPUImageView = findViewById(R.id.gpuimage);
        // Inset wblur from each edge of rlsave and centred. This leaves the border strip where
        // rlsave's grayscale background shows.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.width-(wblur*2), Utils.height-(wblur*2));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mGPUImageView.setLayoutParams(params);    
        
        flayout = findViewById(R.id.llimage);
        // Same size and place as the GPU view, so the frame saveImage copies into flayout's
        // background covers exactly the filtered image.
        RelativeLayout.LayoutParams tableRowParamsFlay = new RelativeLayout.LayoutParams(Utils.width-(wblur*2), Utils.height-(wblur*2));
        tableRowParamsFlay.addRule(RelativeLayout.CENTER_IN_PARENT);
        flayout.setLayoutParams(tableRowParamsFlay);

        //  This for frame and overlap
        imgstick = findViewById(R.id.imgstick);
        // Tapping the overlay area outside any sticker clears the selection and closes the panels.
        imgstick.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                RemoveBoder();
                rlcontrol.setVisibility(View.GONE);
                rltext.setVisibility(View.GONE);
                rlstickercontrol.setVisibility(View.GONE);
            }
        });

        // get control
        rlcontrol=findViewById(R.id.rlcontrol);
        rlcontrol.bringToFront();
        tvthongbao=findViewById(R.id.tvthongbao);
        rlcontrol.setVisibility(View.GONE);    
        // Gallery decorations        
        gridviewdeco = findViewById(R.id.gridviewdeco);
        gridviewdeco.bringToFront();
        // Routes the tapped item by kindeffect, the folder last loaded into itemList, and position
        // indexes itemList. Sticker, text-sample and alphabet folders all go to ApplySticker.
        gridviewdeco.setOnItemClickListener(new OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position,long id) {
            	isEdit=true;
            	if(kindeffect.equals("frame"))
					ApplyFrame(itemList.get(position));       
            	else
	            	if(kindeffect.equals("sticker2") || kindeffect.equals("sticker1") || kindeffect.equals("stickertext2") || kindeffect.equals("stickertext1")|| kindeffect.equals("alphatext") ){	            		
	            		ApplySticker(itemList.get(position));
	            	}
	                else
					if(kindeffect.equals("draw")){
	            		rlcontrol.setVisibility(View.GONE); 				
	            		ApplyDraw(itemList.get(position));
	            	}
                    else
                    if(kindeffect.equals("mirrors")){
                        // Gallery position 0 is "Mirror 1", so position 2 selects Mirror3.
                        kindMirror=position+1;
                        new DoChangeMirror().execute();
                    }
                    else
                    if(kindeffect.equals("effect")){
                        // posi is kept in a field because DoApplyEffect reads it later on its
                        // worker thread.
                        posi=position;
                        new DoApplyEffect().execute();
                    }
            }
        });          
        // Applies the default font to every text view under the root layout.
        RelativeLayout rlmainroot = findViewById(R.id.rlmainroot);  
	    tf = Typeface.createFromAsset(getAssets(),"font/Sweetness.ttf");
        Utils.overrideFonts(this, rlmainroot, tf);
        mGPUImageView.setBackgroundColor(Color.parseColor("#00464646"));
        // Until a photo is loaded, the GPU view shows the view/view_edit.jpg asset.
        mGPUImageView.setImage(BitmapLoader.loadFromAsset(this, new int[] { Utils.width, Utils.height}, "view/view_edit.jpg"));    
		// color text
    	setColor();
    	// font text
    	setFont();
		// Ads
		initAds();	
		// Load       
	    showDialogClick();
    }

    /**
     * Shows the camera or gallery chooser unless it is already showing, reusing the alert field so
     * repeated presses do not stack dialogs. Item 0 of R.array.select_photo starts the camera and
     * any other item the gallery picker. Borders and panels are cleared first.
     */
    public void showDialogClick() {
    	if(alert==null || !alert.isShowing()){
    		// Remove boder
    		RemoveBoder();
    		// Set control    		
    		rltext.setVisibility(View.GONE);   
			rlcontrol.setVisibility(View.GONE);    			
 			rlstickercontrol.setVisibility(View.GONE);
			rladjust.setVisibility(View.GONE);
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	builder.setTitle(R.string.pick_a_photo);	
			builder.setItems(R.array.select_photo, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					if(item==0)
						doTakePhotoAction();
					else      
						doPickPhotoAction();

					if(alert!=null && alert.isShowing())
						alert.dismiss();

				}
			});		
			alert=builder.create();
			alert.show();   		
    	}
	}	
	/*
    * Take photo from Camera
    */
    private void doTakePhotoAction() {	    
	    // Asks a camera app to write the shot straight to the temp photo file. When external
	    // storage is not mounted, InternalStorageContentProvider.CONTENT_URI is the target
	    // instead. The result comes back with request code 1. If no camera app exists, the
	    // ActivityNotFoundException is swallowed and nothing happens.
	    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	    try {
	    	String state = Environment.getExternalStorageState();
	    	Uri mImageCaptureUri;
	        if (Environment.MEDIA_MOUNTED.equals(state)){
	        	mImageCaptureUri = Uri.fromFile(new File(Utils.mOriginalPhotoPath));
	        } else {
	        	mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
	        }
	    	intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
	    	intent.putExtra("return-data", true);
            startActivityForResult(intent, 1);
	    } catch (ActivityNotFoundException e) {
	    	
	    }
    }
    
    /*
     * Take photo from library
     */
    private void doPickPhotoAction() {
        // Opens any content picker for images; the chosen Uri comes back with request code 3.
        Intent open = new Intent(Intent.ACTION_GET_CONTENT);
        open.setType("image/*");
        startActivityForResult(open, 3);
    }
    
    /*
     * Photo source dialog
     */
	private AlertDialog alert=null;
    
    /**
     * Request codes 1 (camera) and 3 (gallery) are handled only on RESULT_OK. Both dismiss the
     * source dialog, clear every overlay and the undo list, and load the temp file into
     * bmOriginal. On success they rebuild the view with mirror layout 1.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
    	super.onActivityResult(requestCode, resultCode, data);
    	if (resultCode == RESULT_OK || requestCode==6 ) {
    		switch (requestCode) {
            	// Take a photo from Camera
                case 1:
                	if(alert!=null && alert.isShowing()){
                		alert.dismiss();
                	}
                	// The overlays belong to the previous photo, so they and listImage are cleared
                	// before loading.
                	flayout.removeAllViews();   
                	imgstick.removeAllViews();  
                	listImage.clear();
                	handleLoadOriginal();                	
                	if(bmOriginal==null){
                		Toast.makeText(getApplicationContext(),"Couldn't load photo, It's too large.", Toast.LENGTH_LONG).show();
                	}else{

                        // A new photo always starts with mirror layout 1.
                        kindMirror=1;
                        new DoChangeMirror().execute();

                	}
					break;
                // Select library photo
                case 3:
                	if(alert!=null && alert.isShowing()){
                		alert.dismiss();
                	}
                	try {
                		flayout.removeAllViews();   
                    	imgstick.removeAllViews(); 
                    	listImage.clear();
                		// The picked image is copied into mOriginalPhotoPath so camera and gallery
                		// results both load from one file through handleLoadOriginal. Any failure
                		// here, including a null data intent, shows the load failure toast.
                		try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(new File(Utils.mOriginalPhotoPath))) {
                        copyStream(inputStream, fileOutputStream);
                        }
                        handleLoadOriginal();
	                	if(bmOriginal==null){
	                		Toast.makeText(getApplicationContext(),"Couldn't load photo, It's too large.", Toast.LENGTH_LONG).show();
	                	}else{

                            kindMirror=1;
                            new DoChangeMirror().execute();

	                	}
					} catch (Exception e) {					
						Toast.makeText(getApplicationContext(),"Couldn't load photo, It's too large.", Toast.LENGTH_LONG).show();
					}
					break; 
            }
    	}
    }

    /**
     * Loads the temp file through BitmapLoader.load with the square edit size as bounds. It then
     * scales so the shorter side equals the square's side, keeping aspect: 1600x1200 with side
     * 1080 becomes 1440x1080, and 1200x1600 becomes 1080x1440. The Mirror crops are sized from
     * these dimensions. Any exception or OutOfMemoryError leaves bmOriginal null, which callers
     * report as too large.
     */
    private void handleLoadOriginal() {
    	try {
    		bmOriginal = BitmapLoader.load(this,new int[] { Utils.width, Utils.height}, Utils.mOriginalPhotoPath);
    		if(bmOriginal.getWidth()>bmOriginal.getHeight()){
    			bmOriginal=Utils.resizeImage(bmOriginal, (Utils.height*bmOriginal.getWidth())/bmOriginal.getHeight(), Utils.height, bmOriginal.getConfig(), false);  
    		}
    		else{
    			bmOriginal=Utils.resizeImage(bmOriginal, Utils.width , (Utils.width*bmOriginal.getHeight())/bmOriginal.getWidth(), bmOriginal.getConfig(), false);  
    		}
    	} catch (Exception e) {
    		bmOriginal=null;
    	} catch (OutOfMemoryError e) {
    		bmOriginal=null;
    	}    	
	}

    /**
     * Copy stream.
     *
     * @param input the input
     * @param output the output
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException
    {
        // Copies in 1 KB chunks until read returns -1. Neither stream is closed here; the caller's
        // try-with-resources closes both.
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1){
        	output.write(buffer, 0, bytesRead);
        }
    }
  
	/*
	 * List of effects
	 */
    private ArrayList<FilterKind> listEffects;

    /*
     * load list effect
     */
    public void loadListEffects(){
	    // Pairs each name in R.array.effect_array with a FilterType by index. Index 0 is NONE, 1
	    // to 17 are the I_ types from I_XPROII to I_1977, and 18 to 21 are VIGNETTE, TONE_CURVE,
	    // LOOKUP_AMATORKA and MONOCHROME. Any later index keeps a null type. The gallery position
	    // picks both a thumbnail from the effect folder and this entry, so the two lists must line
	    // up.
	    listEffects=new ArrayList<FilterKind>();
		String[] effectName=getResources().getStringArray(R.array.effect_array);				
		for(int i=0;i<effectName.length;i++){
			FilterKind fk=new FilterKind();
			fk.setName(effectName[i]);
			if(i==0)
				fk.setFtype(FilterType.NONE);
			else 
			if(i==1)
				fk.setFtype(FilterType.I_XPROII);
			else
			if(i==2)
				fk.setFtype(FilterType.I_AMARO);
			else
			if(i==3)
				fk.setFtype(FilterType.I_BRANNAN);
			else
			if(i==4)
				fk.setFtype(FilterType.I_EARLYBIRD);
			else
			if(i==5)
				fk.setFtype(FilterType.I_HEFE);	
			else
			if(i==6)
				fk.setFtype(FilterType.I_HUDSON);
			else
			if(i==7)	
				fk.setFtype(FilterType.I_INKWELL);
			else
			if(i==8)
				fk.setFtype(FilterType.I_LOMO);
			else
			if(i==9)
				fk.setFtype(FilterType.I_LORDKELVIN);
			else
			if(i==10)
				fk.setFtype(FilterType.I_NASHVILLE);
			else	
			if(i==11)
				fk.setFtype(FilterType.I_RISE);
			else
			if(i==12)
				fk.setFtype(FilterType.I_SIERRA);
			else
			if(i==13)
				fk.setFtype(FilterType.I_SUTRO);
			else
			if(i==14)
				fk.setFtype(FilterType.I_TOASTER);
			else	
			if(i==15)
				fk.setFtype(FilterType.I_VALENCIA);
			else
			if(i==16)
				fk.setFtype(FilterType.I_WALDEN);
			else
			if(i==17)
				fk.setFtype(FilterType.I_1977);
			else	
			if(i==18)
				fk.setFtype(FilterType.VIGNETTE);
			else
			if(i==19)
				fk.setFtype(FilterType.TONE_CURVE);
			else
			if(i==20)
				fk.setFtype(FilterType.LOOKUP_AMATORKA);
			else	
			if(i==21)
				fk.setFtype(FilterType.MONOCHROME);
			// Every name is added, including those past index 21 that got no type.
			listEffects.add(fk);
		}	    
	}
    
    /**
     * Display name plus the FilterType that switchFilterTo applies for one entry of the effect
     * gallery.
     */
    public class FilterKind{
    	private String name;
    	private FilterType ftype;    	
    
		public String getName() {
			return name;
		}
	
		public void setName(String name) {
			this.name = name;
		}	
	
		public FilterType getFtype() {
			return ftype;
		}	
	
		public void setFtype(FilterType ftype) {
			this.ftype = ftype;
		}	    	
    }
    
    /*
     * get Item
     */
    public class ImageAdapterFrame extends BaseAdapter {

        public static final int ACTIVITY_CREATE = 10;
        Context mContext;
        
        public ImageAdapterFrame(Context c) {
        	mContext = c;
        }

        /**
         * Appends to the activity's itemList, which getCount also reads, so every adapter sees the
         * same entries.
         */
        void add(String path) {
			itemList.add(path);	
        }
        
        public int getCount() {
            return itemList.size();
        }

        /**
         * The click handler looks items up by position in itemList, so no item object or id is
         * supplied here.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * Inflates a fresh R.layout.viewitem for each position without reusing convertView, and
         * loads the thumbnail from the itemList asset path bounded to heightIcon square.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
   			View retval = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewitem, null);
   			ImageView imageView = retval.findViewById(R.id.image);
   			Bitmap bm = BitmapLoader.loadFromAsset(mContext, new int[] { heightIcon, heightIcon}, itemList.get(position));
   			imageView.setImageBitmap(bm);
        	return retval;
        }
    }
    
    /* 
     *  Apply Draw
     */      
    public void ApplyDraw(String strName) {
    	// Adds a full-size DrawingView over the photo, passing the asset name without its draw/
    	// folder and .png suffix (draw/sample.png gives sample). It joins listImage so pressBack
    	// can remove it, and any failure shows a toast.
    	try{
    		DrawingView imageView = new DrawingView(this);
    		imageView.onCanvasInitialization(strName.replace(".png", "").replace("draw/", ""));
    		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    		imgstick.addView(imageView,lp); 
    		listImage.add(imageView);    
    	}catch(Exception ex){
    		Toast.makeText(getApplicationContext(),"Couldn't add this color, please select other color.", Toast.LENGTH_LONG).show();
    	}
	}    
    
    /* 
     *  Apply Frame
     */        
		public void ApplyFrame(String strName){
			try{
				// A name containing frames_00000 removes the current frame. Any other name loads a
				// frame into the single imageFrame view, which is created and added only the first
				// time.
				if(strName.contains("frames_00000")){
					if(imageFrame!=null && listImage.size()>0){
						imgstick.removeView(imageFrame);
						listImage.remove(imageFrame);           		
						imageFrame=null;
					}
				}
				else{
					// Frame
					Bitmap mFilter = null;				
					BitmapFactory.Options options = new BitmapFactory.Options();
					// Before Honeycomb, the inNativeAlloc option is set by reflection; on newer
					// versions, or if the field is missing, nothing changes.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
						try {
							options.getClass().getField("inNativeAlloc")
									.setBoolean(options, true);
						} catch (Exception ignore) {
						}
					}
					// inScaled false keeps the asset's own pixel size instead of scaling it for
					// screen density.
					options.inScaled = false;			
					AssetManager assetManager = this.getApplicationContext().getAssets();
					InputStream istr;		
					try {
						istr = assetManager.open(strName);
						mFilter = BitmapFactory.decodeStream(istr, null, options);	
						int wi=bmOriginal.getWidth();
						// The frame takes the photo's width and the overlay's aspect: a photo 1080
						// wide on a 900x900 imgstick gives a 1080x1080 frame.
						int he=(bmOriginal.getWidth()*imgstick.getHeight())/imgstick.getWidth();	
						mFilter=Utils.resizeImage(mFilter, wi, he, mFilter.getConfig(), false);
				    	istr.close();
					} catch (IOException e) {
					} catch (OutOfMemoryError e) {
			        }
					// If opening or decoding failed, mFilter can be null and the frame view shows
					// nothing; a failed scale leaves the unscaled decode.
					if(imageFrame!=null){     	
						imageFrame.setImageBitmap(mFilter);
					}
					else{
						imageFrame= new ImageView(this);	
						imageFrame.setImageBitmap(mFilter); 
		
						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
						lp.addRule(RelativeLayout.CENTER_IN_PARENT);
						imgstick.addView(imageFrame,lp); 
						listImage.add(imageFrame);    		
					}
				}
			}catch(Exception ex){
				Toast.makeText(getApplicationContext(),"Couldn't add this frame, please select other frame.", Toast.LENGTH_LONG).show();
			}
		}        
        
    /* 
     *  Apply Overlap
     */
		public void ApplyOverlap(String strName){
			// Decodes an asset at its own pixel size and scales it to the photo's size. It then
			// installs a GPUImageScreenBlendFilter with that bitmap as the second input, replacing
			// whatever filter mGPUImageView had.
			try{
				Bitmap mFilter = null;				
				BitmapFactory.Options options = new BitmapFactory.Options();
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					try {
						options.getClass().getField("inNativeAlloc")
								.setBoolean(options, true);
					} catch (Exception ignore) {
					}
				}
				options.inScaled = false;			
				AssetManager assetManager = this.getApplicationContext().getAssets();
				InputStream istr;					
				try {
					istr = assetManager.open(strName);
					mFilter = BitmapFactory.decodeStream(istr, null, options);	
					int wi=bmOriginal.getWidth();
					int he=bmOriginal.getHeight();			
					mFilter=Utils.resizeImage(mFilter, wi, he, mFilter.getConfig(), false);
			    	istr.close();
				} catch (IOException e) {
				} catch (OutOfMemoryError e) {
		        }
				mGPUImageView.setFilter(createBlendFilter(
				MirrorCameraActivity.this,
		        	GPUImageScreenBlendFilter.class, mFilter));
		        mGPUImageView.requestRender();
			}catch(Exception ex){
				Toast.makeText(getApplicationContext(),"Couldn't add this frame, please select other overlapping.", Toast.LENGTH_LONG).show();
			}
		}
        
      /* 
       *  Apply Color
       */
		public void ApplyColor(String strName){
			try{
				Bitmap mFilter = null;				
				BitmapFactory.Options options = new BitmapFactory.Options();
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					try {
						options.getClass().getField("inNativeAlloc")
								.setBoolean(options, true);
					} catch (Exception ignore) {
					}
				}
				options.inScaled = false;			
				// The full-size asset has the thumbnail's name without thumb_ and with png for
				// jpg: color/thumb_a.jpg loads color/a.png. Every "jpg" in the path is replaced.
				String s=strName.replace("thumb_", "").replace("jpg", "png");
				AssetManager assetManager = this.getApplicationContext().getAssets();
				InputStream istr;					
				try {
					istr = assetManager.open(s);
					mFilter = BitmapFactory.decodeStream(istr, null, options);	
					int wi=bmOriginal.getWidth();
					int he=bmOriginal.getHeight();			
					mFilter=Utils.resizeImage(mFilter, wi, he, mFilter.getConfig(), false);
			    	istr.close();
				}  catch (IOException e) {
					
				}  catch (OutOfMemoryError e) {
					
		        }
				// The decoded bitmap becomes the second input of a color blend filter, replacing
				// the current effect filter.
				mGPUImageView.setFilter(createBlendFilter(
					        MirrorCameraActivity.this,
					        	GPUImageColorBlendFilter.class, mFilter));
		        mGPUImageView.requestRender();
			}catch(Exception ex){
				Toast.makeText(getApplicationContext(),"Couldn't add this color, please select other color.", Toast.LENGTH_LONG).show();
			}
		}
        
        /*
          * Galerry Sticker
          */
    public class ImageAdapterSticker extends BaseAdapter {

        public static final int ACTIVITY_CREATE = 10;
        Context mContext;

        public ImageAdapterSticker(Context c) {
            mContext = c;
        }

        void add(String path) {
            itemList.add(path);
        }

        public int getCount() {
            return itemList.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * Same thumbnail view as the frame adapter; the sticker, text-sample and alphabet loaders
         * all use this adapter.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View retval = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewitem, null);
            ImageView imageView = retval.findViewById(R.id.image);
            Bitmap bm = BitmapLoader.loadFromAsset(mContext, new int[] { heightIcon, heightIcon}, itemList.get(position));
            imageView.setImageBitmap(bm);
            return retval;
        }
    }

    public class ImageAdapterDraw extends BaseAdapter {

        public static final int ACTIVITY_CREATE = 10;
        Context mContext;

        public ImageAdapterDraw(Context c) {
            mContext = c;
        }

        void add(String path) {
            itemList.add(path);
        }

        public int getCount() {
            return itemList.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View retval = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewitem, null);
            ImageView imageView = retval.findViewById(R.id.image);
            Bitmap bm = BitmapLoader.loadFromAsset(mContext, new int[] { heightIcon, heightIcon}, itemList.get(position));
            imageView.setImageBitmap(bm);
            return retval;
        }
    }

    public class ImageAdapterEffect extends BaseAdapter {

        public static final int ACTIVITY_CREATE = 10;
        Context mContext;

        public ImageAdapterEffect(Context c) {
            mContext = c;
        }

        void add(String path) {
            itemList.add(path);
        }

        public int getCount() {
            return itemList.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * Labels each thumbnail with the name at the same position in listEffects, with a white
         * glow and the default font, and tags the view with that entry's FilterType.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View retval = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewitem, null);
            ImageView imageView = retval.findViewById(R.id.image);
			TextView text = retval.findViewById(R.id.text);    
			text.setText(listEffects.get(position).getName());        
            text.setShadowLayer(20, 0, 0, Color.WHITE);
            Utils.overrideFonts(MirrorCameraActivity.this, text, tf);
            Bitmap bm = BitmapLoader.loadFromAsset(mContext, new int[] { heightIcon, heightIcon}, itemList.get(position));
            imageView.setImageBitmap(bm);
            retval.setTag(listEffects.get(position).getFtype());
            return retval;
        }
    }

    public class ImageAdapterMirror extends BaseAdapter {

        public static final int ACTIVITY_CREATE = 10;
        Context mContext;

        public ImageAdapterMirror(Context c) {
            mContext = c;
        }

        void add(String path) {
            itemList.add(path);
        }

        public int getCount() {
            return itemList.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * Labels position n as "Mirror n+1", the same number the click handler stores in
         * kindMirror.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View retval = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewitem, null);
            ImageView imageView = retval.findViewById(R.id.image);
            TextView text = retval.findViewById(R.id.text);
            text.setText("Mirror "+(position+1));
            text.setTextColor(Color.BLACK);
            text.setShadowLayer(20, 0, 0, Color.WHITE);
            Utils.overrideFonts(MirrorCameraActivity.this, text, tf);
            Bitmap bm = BitmapLoader.loadFromAsset(mContext, new int[] { heightIcon, heightIcon}, itemList.get(position));
            imageView.setImageBitmap(bm);
            return retval;
        }
    }
        
	/* 
     *  Apply Sticker, text
     */
		public void ApplySticker(String strName){
			// Decodes the asset at its own pixel size, wraps it in a new PhotoView from
			// ComponentFactory and places it widthIcon wide at (50,150), keeping aspect. On a 1080
			// px screen a 300x200 sticker becomes 540 by 540*200/300 = 360. If decoding failed,
			// the null bitmap throws by the size calculation at the latest, which ends in the
			// toast.
			try{
				BitmapFactory.Options options = new BitmapFactory.Options();
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					try {
						options.getClass().getField("inNativeAlloc")
								.setBoolean(options, true);
					} catch (Exception ignore) {
					}
				}
				options.inScaled = false;
				Bitmap btmp=null;
				AssetManager assetManager = this.getApplicationContext().getAssets();
				InputStream istr;											
				try {
					istr = assetManager.open(strName);
					btmp = BitmapFactory.decodeStream(istr, null, options);	
					istr.close();
				}catch (IOException e) {
	
				}catch (OutOfMemoryError e) {
	
				}	
				PhotoView imageView = (PhotoView) ComponentFactory.create(0,this);
				imageView.setListener(this, rlcontrol,rltext,rladjust,rlstickercontrol,ivBoder);
				imageView.setImage(btmp);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthIcon, (widthIcon * (btmp.getHeight()) / btmp.getWidth()));
				imageView.setLayoutParams(params);
				imageView.setXY(50,150); //left top
	
				imgstick.addView(imageView);
				listImage.add(imageView);    
				// The tag is the current kindeffect, so all stickers from one folder share a tag.
				imageView.setTag(kindeffect);		
				// Remove boder +and add
				RemoveBoder();
				AddBoder(imageView);
	
			}catch(Exception ex){
				Toast.makeText(getApplicationContext(),"Couldn't add this sticker, please select other sticker.", Toast.LENGTH_LONG).show();
			}
		}

	/* 
	 * Effect 
	 */
		public void Effect2Photo(int position) {	
			// Maps a gallery position to its listEffects entry and applies that type;
			// DoApplyEffect calls this from its worker thread.
			switchFilterTo(listEffects.get(position).getFtype() , this);           
		}
	
		/**
		 * Undo. Removes the newest listImage view from imgstick and from the list, clearing
		 * imageFrame when that view was the frame so the next ApplyFrame builds a new one. With
		 * nothing left to remove, it resets the GPU filter to NoneFilter and shows a toast.
		 */
		private void pressBack() {
	        if(listImage.size()>0){
			    imgstick.removeView(listImage.get(listImage.size()-1));
		        if(listImage.get(listImage.size()-1).equals(imageFrame)){	 
		        	listImage.remove(listImage.get(listImage.size()-1));        		
	        		imageFrame=null;
	        	}	        	
		        else{
		        	listImage.remove(listImage.get(listImage.size()-1));
		        }
	        } else { 
	        	switchFilterTo(FilterType.NONE , this);  
	            Toast.makeText(this,"finish all!", Toast.LENGTH_SHORT).show();
	        }
	
	    }
	
	    @SuppressLint("SimpleDateFormat")
	    public String saveImage(){  
	        // The filtered frame is copied into flayout's background so it becomes part of
	        // rlsave's drawing cache along with the overlays.
	        flayout.setBackgroundDrawable(new BitmapDrawable(mGPUImageView.getCurrent()));
	        rlsave.setDrawingCacheEnabled(true); 
	        rlsave.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH); 
	        Bitmap bm = rlsave.getDrawingCache();
	        // The file name is the yyyyMMdd date followed by the millisecond clock and .jpg.
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
	        String currentDateandTime = sdf.format(new Date()); 
	        String currentSeconds = String.valueOf(System.currentTimeMillis());
	        String filename=currentDateandTime+currentSeconds+".jpg";        
	        File root = new File(Utils.targetPath);        
	        if(!root.exists())	root.mkdirs();        
	        // Save 
           	try{        
            	// Written as a quality-100 JPEG. The full path is returned, or "" on any failure;
            	// a failed gallery registration alone does not fail the save.
            	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            	bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);            	
            	File f = new File(root.getAbsolutePath() + File.separator + filename);
            	f.createNewFile();
            	FileOutputStream fo = new FileOutputStream(f);
            	fo.write(bytes.toByteArray());
            	fo.flush();
            	fo.close(); 	
	        	// Add to Gallery   
	        	try{        		
	        		addImageGallery(root.getAbsolutePath() + File.separator + filename);
	        	}catch (Exception e) {
					
				} 
	        	return root.getAbsolutePath() + File.separator + filename;        
            } catch (Exception e) {
                return "";
            } finally{
            	//Recycle
                rlsave.setDrawingCacheEnabled(false); 
                // The finally block runs on success and failure alike, turning the drawing cache
                // off and removing the borrowed background so the live screen looks as before.
                flayout.setBackgroundDrawable(null);            	
            }
	    }  	

	/**
	 * Registers the saved file with MediaStore by path and JPEG type so gallery apps can list it.
	 */
	private void addImageGallery(String url){
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, url);
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}
	
	@SuppressLint("SimpleDateFormat")
	public String saveImageTmp(){ 
		// Same capture as saveImage, but written over the temp photo path for sharing and not
		// registered with MediaStore; "" means failure.
		flayout.setBackgroundDrawable(new BitmapDrawable(mGPUImageView.getCurrent()));
		rlsave.setDrawingCacheEnabled(true); 
		rlsave.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH); 
		Bitmap bm = rlsave.getDrawingCache();

		try{    	    
	    	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	    	bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
	    	File f = new File(Utils.mOriginalPhotoPath);
	    	f.createNewFile();
	    	FileOutputStream fo = new FileOutputStream(f);
	    	fo.write(bytes.toByteArray());
	    	fo.flush();
	    	fo.close();   		
        	return Utils.mOriginalPhotoPath;
        } catch (Exception e) {
            return "";
        } finally{
        	//Recycle
            rlsave.setDrawingCacheEnabled(false);   
            flayout.setBackgroundDrawable(null);            	
        }
    }  

	/*
	 * Remove from list image
	 */
	public void removeList(String Tag){
    		// Walks listImage and removes entries whose tag equals Tag; a view with a null tag
    		// throws inside the try and is passed over.
    		for(int i=0;i<listImage.size();i++){
	    	try{
	    		if(listImage.get(i).getTag().equals(Tag))
	    			listImage.remove(i); 
	    	}catch (Exception e) {}
    	}
	}

    /*
     * Load list color for text
     */

    private void setColor(){
      	// Builds one 50dp swatch per colorList entry, tagged with its color string. A tap either
      	// recolors the text overlay with the current font, defaulting to Sweetness, or removes it
      	// when textContent is empty.
      	int sizeColor=Utils.convertDpToPixel(50, this);

      	for (String file : colorList){
	    	try{
	    		System.runFinalization();
	        	Runtime.getRuntime().gc();
	          	System.gc();
	    	}catch (Exception e) {}

	      	ImageView imageColor= new ImageView(this);
	      	imageColor.setBackgroundColor(Color.parseColor(file));

	        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(sizeColor, sizeColor);
	  	    lp.setMargins(5, 0, 10, 5);
	  		llcolor.addView(imageColor,lp);	  		
	  		imageColor.setTag(file);
	  		imageColor.setPadding(5, 0, 10, 5);
	  		imageColor.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                	try{
	                		rltext.setVisibility(View.INVISIBLE);   	               	
							if(textContent.isEmpty()){
			                	// Delete 
			                	removeList("text");
			                	Utils.recycleImagesFromView(imgstick,"text");						
			           		}
			           		else{			           	
				           		// kindcolor only changes when there is text, so tapping a color
				           		// with no text leaves the remembered color as it was.
				           		kindcolor=imageColor.getTag().toString();		           			           		
				           		if(kindfont.equals("")){   
				           			kindfont="font/Sweetness.ttf";   
				           		}
				           		
				           		Typeface tf = Typeface.createFromAsset(getAssets(),kindfont);
				           		// A color string Color.parseColor rejects throws here and ends in
				           		// the toast below.
				           		Bitmap btmp=Utils.convertStringtoBitmap(textContent, Color.parseColor(kindcolor),tf);
				           		PhotoView imageView = getPhotoView("text");	   
				           		// remove image
				           		removeList("text");
				           		if(imageView==null){
				           			 imageView = (PhotoView) ComponentFactory.create(0,MirrorCameraActivity.this);
				           			 imageView.setListener(MirrorCameraActivity.this, rlcontrol,rltext,rladjust,rlstickercontrol,ivBoder);
	            					if(btmp.getWidth()>widthIcon*2){
	            						RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams(widthIcon*2,(widthIcon*2*(btmp.getHeight())/btmp.getWidth()));
	            						imageView.setLayoutParams(params);
	            					}
	            					else{
	            						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(btmp.getWidth(),(btmp.getHeight()));
	            						imageView.setLayoutParams(params);	
	            					}
	                    			imageView.setXY(50,150); //left top
	                    			imageView.setTag("text");              				
	                    			imgstick.addView(imageView); 
	            				}
	           		  			else{
	            					if(btmp.getWidth()>widthIcon*2){
	            						RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams(widthIcon*2,(widthIcon*2*(btmp.getHeight())/btmp.getWidth()));
	            						imageView.setLayoutParams(params);
	            					}
	            					else{
	            						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(btmp.getWidth(),(btmp.getHeight()));
	            						imageView.setLayoutParams(params);	
	            					}
	            				}
				           		imageView.setImage(btmp);
						   		listImage.add(imageView);       
						   		// remove border
				            	RemoveBoder();
						   		AddBoder(imageView);
			              	}
			           	} catch (Exception ex) {
	                		Toast.makeText(getApplicationContext(),"Your device don't support this color", Toast.LENGTH_SHORT).show();
	                    }
                	
                }
			});

		}
	}

	/*
	 * Load list font for text
	 */
	private void setFont(){
		// Adds one sample "text" label per file under assets/font to llfont, tagged with its asset
		// path. A tap rebuilds the text overlay in that font, defaulting the color to white, or
		// removes it when textContent is empty. If the folder cannot be listed, no fonts are
		// shown.
		AssetManager am = getAssets();
		String[] listFile = null;
		try {
		    listFile = am.list("font");
		} catch (IOException e) {
		    e.printStackTrace();
		}
		
		if (listFile != null) {				
			for (String file : listFile) {			
		    	try{
		    		System.runFinalization();
		        	Runtime.getRuntime().gc();
		          	System.gc();
		    	}catch (Exception e) {}
		    	
		      	TextView tView = LayoutInflater.from(llfont.getContext()).inflate(R.layout.textitem,null).findViewById(R.id.text);
		      	Typeface tf = Typeface.createFromAsset(getAssets(),"font/"+file);
		     	tView.setTypeface(tf);
		     	tView.setTextColor(Color.parseColor("#ffffff"));		    
		     	tView.setTextSize(50); 		     	
		     	tView.setText("text");
		       
		        // The label came from an inflated layout, and a view that still has a parent
		        // cannot be added to llfont, so it is detached first.
		        ViewGroup parent =(ViewGroup)tView.getParent();
		        if(parent != null) {
		        	parent.removeView(tView);
		        }
		        tView.setPadding(20,0,20, 0);
		        	
		     	tView.setTag("font/"+file);
		        llfont.addView(tView);
		        tView.setOnClickListener(new OnClickListener(){
	                @Override
	                public void onClick(View v) {
	                	try{
	                		rltext.setVisibility(View.INVISIBLE);               		

							if(textContent.isEmpty()){
			                	// Delete 
			                	removeList("text");
			                	Utils.recycleImagesFromView(imgstick,"text");						
			           		}
			           		else{		
			           			if(kindcolor.equals("")){   
			           				kindcolor="#ffffff";
			           			}
				           		// kindfont only changes when there is text, like kindcolor in
				           		// setColor.
				           		kindfont=tView.getTag().toString();	
				           		Typeface tf = Typeface.createFromAsset(getAssets(),kindfont);
				           		Bitmap btmp=Utils.convertStringtoBitmap(textContent, Color.parseColor(kindcolor),tf);		           		
				           		PhotoView imageView = getPhotoView("text");	   
				           		// remove image
				           		removeList("text");
				           		if(imageView==null){
				           			 imageView = (PhotoView) ComponentFactory.create(0,MirrorCameraActivity.this);
				           			 imageView.setListener(MirrorCameraActivity.this, rlcontrol,rltext,rladjust,rlstickercontrol,ivBoder);
	            					if(btmp.getWidth()>widthIcon*2){
	            						RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams(widthIcon*2,(widthIcon*2*(btmp.getHeight())/btmp.getWidth()));
	            						imageView.setLayoutParams(params);
	            					}
	            					else{
	            						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(btmp.getWidth(),(btmp.getHeight()));
	            						imageView.setLayoutParams(params);	
	            					}
	                    			imageView.setXY(50,150); //left top
	                    			imageView.setTag("text");              				
	                    			imgstick.addView(imageView); 
	            				}
	           		  			else{
	            					if(btmp.getWidth()>widthIcon*2){
	            						RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams(widthIcon*2,(widthIcon*2*(btmp.getHeight())/btmp.getWidth()));
	            						imageView.setLayoutParams(params);
	            					}
	            					else{
	            						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(btmp.getWidth(),(btmp.getHeight()));
	            						imageView.setLayoutParams(params);	
	            					}
	            				}
				           		imageView.setImage(btmp);
						   		listImage.add(imageView);       
						   		// remove border
				            	RemoveBoder();
						   		AddBoder(imageView);
			              	}
			           	} catch (Exception ex) {
	                		 Toast.makeText(getApplicationContext(),"Your device don't support this font", Toast.LENGTH_SHORT).show();
	                    }
	            	
	                }
				}); 
		    }	    
		}
	}
	
	/**
	 * InstantiateInterstitial.
	 */
	public void initAds(){
	// Requests an interstitial ad and shows it as soon as it loads. Load failures are ignored, and
	// setup exceptions are only printed.
	try{
		interstitial = new InterstitialAd(MirrorCameraActivity.this);
	    // Insert the Ad Unit ID
    	interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
	    AdRequest adRequest = new AdRequest.Builder().build();	    
	    interstitial.loadAd(adRequest);
	    interstitial.setAdListener(new AdListener() {
	        public void onAdLoaded() {	        	
	        	// Call displayInterstitial() function
	        	displayInterstitial();
	        }

	        public void onAdFailedToLoad(int errorCode) {
	        	
	        }
	    });	
	} catch (Exception ex) {
		ex.printStackTrace();
	} 
	}
	
	/**
	 * Display Interstitial Ad
	 */
	public void displayInterstitial(){
	  // Shows the ad only once it has loaded; otherwise nothing happens.
	  if (interstitial.isLoaded()) {
	    interstitial.show();
	  }
	}

     /**
      * Callback required by PhotoView.OnPhotoListener; this screen takes no action on it.
      */
     @Override
    public void onModifyPhoto(PhotoView view) {

    }

    /**
     * Builds a new filter for the type, installs it on mGPUImageView and requests a redraw, so
     * each call replaces the previous filter instead of stacking. context is passed to the I_
     * filters and used for the resources the tone-curve and lookup cases read. Types without a
     * case reach default and leave the view unchanged.
     */
    private void switchFilterTo(FilterType type, Context context) {
          GPUImageFilter mFilter;
        switch (type) {
            case NONE:
                mFilter=new NoneFilter();
                mGPUImageView.setFilter(mFilter);
                mGPUImageView.requestRender();
                break;
            case I_1977:
                    mFilter = new IF1977Filter(context);
                    mGPUImageView.setFilter(mFilter);
                    mGPUImageView.requestRender();
                    break;
            case I_AMARO:
                mFilter = new IFAmaroFilter(context);
                    mGPUImageView.setFilter(mFilter);
                    mGPUImageView.requestRender();
                    break;
            case I_BRANNAN:
                mFilter = new IFBrannanFilter(context);
                    mGPUImageView.setFilter(mFilter);
                    mGPUImageView.requestRender();
                    break;
            case I_EARLYBIRD:
                mFilter = new IFEarlybirdFilter(context);
                    mGPUImageView.setFilter(mFilter);
                    mGPUImageView.requestRender();
                    break;
            case I_HEFE:
                mFilter = new IFHefeFilter(context);
                    mGPUImageView.setFilter(mFilter);
                    mGPUImageView.requestRender();
                    break;
            case I_HUDSON:
                mFilter = new IFHudsonFilter(context);
                    mGPUImageView.setFilter(mFilter);
                    mGPUImageView.requestRender();
                    break;
            case I_INKWELL:
                mFilter = new IFInkwellFilter(context);
                    mGPUImageView.setFilter(mFilter);
                    mGPUImageView.requestRender();
                    break;
            case I_LOMO:
                mFilter = new IFLomoFilter(context);
                    mGPUImageView.setFilter(mFilter);
                    mGPUImageView.requestRender();
                    break;
            case I_LORDKELVIN:
                mFilter = new IFLordKelvinFilter(context);
                    mGPUImageView.setFilter(mFilter);
                    mGPUImageView.requestRender();
                    break;
            case I_NASHVILLE:
                mFilter = new IFNashvilleFilter(context);
                    mGPUImageView.setFilter(mFilter);
                    mGPUImageView.requestRender();
                    break;
            case I_RISE:
                mFilter = new IFRiseFilter(context);
                    mGPUImageView.setFilter(mFilter);
                    mGPUImageView.requestRender();
                    break;
            case I_SIERRA:
                mFilter = new IFSierraFilter(context);
                    mGPUImageView.setFilter(mFilter);
                    mGPUImageView.requestRender();
                    break;
            case I_SUTRO:
                mFilter = new IFSutroFilter(context);
                    mGPUImageView.setFilter(mFilter);
                    mGPUImageView.requestRender();
                    break;
            case I_TOASTER:
                mFilter = new IFToasterFilter(context);
                    mGPUImageView.setFilter(mFilter);
                    mGPUImageView.requestRender();
                    break;
            case I_VALENCIA:
                mFilter = new IFValenciaFilter(context);
                    mGPUImageView.setFilter(mFilter);
                    mGPUImageView.requestRender();
                    break;
            case I_WALDEN:
                mFilter = new IFWaldenFilter(context);
                    mGPUImageView.setFilter(mFilter);
                    mGPUImageView.requestRender();
                break;
            case I_XPROII:
                mFilter = new IFXprollFilter(context);
                    mGPUImageView.setFilter(mFilter);
                    mGPUImageView.requestRender();
                    break;
            case SEPIA:
                mFilter = new GPUImageSepiaFilter();
                mGPUImageView.setFilter(mFilter);
                mGPUImageView.requestRender();
                break;
            case VIGNETTE:
                PointF centerPoint = new PointF();
                centerPoint.x = 0.5f;
                centerPoint.y = 0.5f;
                    // Vignette centred at (0.5, 0.5) in normalised image coordinates, black,
                    // shading from 0.3 to 0.75 of the distance from the centre.
                    mFilter =new GPUImageVignetteFilter(centerPoint, new float[] { 0.0f, 0.0f, 0.0f }, 0.3f, 0.75f);
                    mGPUImageView.setFilter(mFilter);
                    mGPUImageView.requestRender();
                    break;
            case TONE_CURVE:
                GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
                // The curve is read from the raw resource tone_cuver_sample.
                toneCurveFilter.setFromCurveFileInputStream(
                        context.getResources().openRawResource(R.raw.tone_cuver_sample));
                        mFilter=toneCurveFilter;
                mGPUImageView.setFilter(mFilter);
                mGPUImageView.requestRender();
                break;
            case LOOKUP_AMATORKA:
                GPUImageLookupFilter amatorka = new GPUImageLookupFilter();
                // The lookup table comes from the lookup_amatorka drawable, decoded on each
                // selection.
                amatorka.setBitmap(BitmapFactory.decodeResource(
                        context.getResources(), R.drawable.lookup_amatorka));
                mFilter = amatorka;
                mGPUImageView.setFilter(mFilter);
                mGPUImageView.requestRender();
                break;
            case MONOCHROME:
                mFilter = new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
                mGPUImageView.setFilter(mFilter);
                mGPUImageView.requestRender();
                break;
            case EDGE:
                        mFilter= new GPUImageSobelEdgeDetection();
                        mGPUImageView.setFilter(mFilter);
                        mGPUImageView.requestRender();
                break;
            case GRAYSCALE:
                mFilter= new GPUImageGrayscaleFilter();
                mGPUImageView.setFilter(mFilter);
                mGPUImageView.requestRender();
                break;
            case SHARPEN:
                mFilter = new GPUImageSharpenFilter();
                ((GPUImageSharpenFilter) mFilter).setSharpness(4.0f);
                mGPUImageView.setFilter(mFilter);
                mGPUImageView.requestRender();
                break;
            case EMBOSS:
                mFilter= new GPUImageEmbossFilter();
                        mGPUImageView.setFilter(mFilter);
                mGPUImageView.requestRender();
                break;
            case INVERT:
                mFilter= new GPUImageColorInvertFilter();
                        mGPUImageView.setFilter(mFilter);
                mGPUImageView.requestRender();
                break;
            case SATURATION:
                // Saturation 0.3 is below GPUImage's neutral 1.0, so colors are weakened.
                mFilter= new GPUImageSaturationFilter(0.3f);
                mGPUImageView.setFilter(mFilter);
                mGPUImageView.requestRender();
                break;
            default:
                break;
        }
    }


    /**
     * Creates the two-input filter class by reflection and sets btmp as its second image. On any
     * failure the stack trace is printed and null is returned, and callers pass that straight to
     * setFilter.
     */
    private GPUImageFilter createBlendFilter(Context context , Class<? extends GPUImageTwoInputFilter> filterClass ,Bitmap btmp) {		
      	GPUImageTwoInputFilter filter=null;
     	try {
            filter = filterClass.newInstance();
            filter.setBitmap(btmp);
          
        } catch (Exception e) {
            e.printStackTrace();
        }  
      	return filter;
    }

    /*
     * Load list filter
     */
    public void loadListFilters(){
    	// Copies R.array.filter_array in order; the Mirror methods pass each entry to
    	// Color.parseColor, so each must be a color string.
    	filterList=new ArrayList<String>();
		String[] colorName=getResources().getStringArray(R.array.filter_array);				
		for(int i=0;i<colorName.length;i++){
			filterList.add(colorName[i]);
		}	  
    }
    /*
     * Load list color for decoration
     */
    public void loadListColors(){
	    // Copies R.array.color_array in order for the text color swatches.
	    colorList=new ArrayList<String>();
		String[] colorName=getResources().getStringArray(R.array.color_array);				
		for(int i=0;i<colorName.length;i++){
			colorList.add(colorName[i]);
		}	    
	}

	/**
	 * Make mirror1
	 */
	private void Mirror1(){
		// Layout 1: a centred vertical strip of the photo on the left and a copy flipped with the
		// first flag on the right. bmMirror gets both halves at the full square size and then goes
		// through BitmapProcessing.grayscale for rlsave's background. bmOut, smaller by wblur on
		// every side, gets the same halves tinted and trimmed. This runs on DoChangeMirror's
		// worker thread, so failures post their toast through runOnUiThread.
		try{
			bmMirror=Bitmap.createBitmap(Utils.width, Utils.height, Bitmap.Config.ARGB_8888);     				
			Canvas cmirror=new Canvas(bmMirror);
			// Left
			Bitmap bmtmp1=BitmapProcessing.copyBitmap(bmOriginal);	
			// The strip is half as wide as the photo is tall, matching the 1:2 shape of a half
			// square. For 1440x1080 it spans x 450 to 990; for 1080x1440 it spans x 180 to 900.
			// Either way it scales evenly into 540x1080.
			int wtmp=(bmtmp1.getHeight())/2;   						
			bmtmp1=CutBitmap(bmtmp1,new Rect((bmtmp1.getWidth()-wtmp)/2,0,(bmtmp1.getWidth()-wtmp)/2+wtmp,bmtmp1.getHeight()),Utils.width/2, Utils.height);
			cmirror.drawBitmap(bmtmp1, new Rect(0,0,bmtmp1.getWidth(),bmtmp1.getHeight()), new Rect(0,0,Utils.width/2,Utils.height), paint);
			// Right
			Bitmap bmtmp2=BitmapProcessing.flip(bmtmp1, true, false);										
			cmirror.drawBitmap(bmtmp2, new Rect(0,0,bmtmp2.getWidth(),bmtmp2.getHeight()), new Rect(Utils.width/2,0,Utils.width,Utils.height), paint);
	        bmMirror=BitmapProcessing.grayscale(bmMirror);
			bmOut=Bitmap.createBitmap(Utils.width-(wblur*2), Utils.height-(wblur*2), Bitmap.Config.ARGB_8888);     				
			Canvas cfn=new Canvas(bmOut);
			int w=bmOut.getWidth(); int h= bmOut.getHeight();
			Random r=new Random();
			// One random filterList color tints both halves unless isMulti draws a second one
			// below.
			int iran=r.nextInt(filterList.size());
			bmtmp1=BitmapProcessing.overlaybitmap(bmtmp1, Color.parseColor(filterList.get(iran)), 100, false);
			// Each half drops wblur only on its outer edges, keeping the seam. With a 540x1080
			// half and wblur 90, the source (90,90)-(540,990) is 450x900 and maps one to one onto
			// the left half of a 900x900 bmOut.
			cfn.drawBitmap(bmtmp1, new Rect(wblur,wblur,bmtmp1.getWidth(),bmtmp1.getHeight()-wblur), new Rect(0,0,w/2,h), paint);
			if(isMulti){
				iran=r.nextInt(filterList.size());	
			}
			bmtmp2=BitmapProcessing.overlaybitmap(bmtmp2, Color.parseColor(filterList.get(iran)), 100, false);
			cfn.drawBitmap(bmtmp2, new Rect(0,wblur,bmtmp2.getWidth()-wblur,bmtmp2.getHeight()-wblur), new Rect(w/2,0,w,h), paint);			
			Paint bp = new Paint();
			bp.setColor(Color.parseColor("#ffffff"));
			bp.setStrokeWidth(2);
			// The four lines outline bmOut's edges in white with a 2 px stroke.
			cfn.drawLine(0, 0, w, 0, bp);
			cfn.drawLine(0, 0, 0, h, bp);
			cfn.drawLine(w, h, w, 0, bp);
			cfn.drawLine(w, h, 0, h, bp);
			// The tinted strips are recycled once drawn; bmOut and bmMirror are kept.
			bmtmp1.recycle();
			bmtmp2.recycle();
			mGPUImageView.setBackgroundColor(Color.parseColor("#00464646"));
			mGPUImageView.EmptyBitmap();
	        mGPUImageView.setImage(bmOut);	
		} catch (Exception e) {
			// Toasts must be shown from the main thread, so they are posted from this worker
			// thread.
			runOnUiThread( new Runnable() {	
	            public void run() {
	            	Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "Couldn't make mirror for this photo, It's too large.", Toast.LENGTH_LONG).show();
	            }
	        });
		} catch (OutOfMemoryError e) {
			runOnUiThread( new Runnable() {	
	            public void run() {
	            	Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "Couldn't make mirror for this photo, It's too large.", Toast.LENGTH_LONG).show();   	
	            }
	        });
		}        
	}
	
	/**
	 * Make mirror2
	 */
	private void Mirror2(){
		// Mirror1 with the sides swapped: the cropped strip goes on the right and its flipped copy
		// on the left. In bmOut the flipped copy takes the first color.
		try{
			bmMirror=Bitmap.createBitmap(Utils.width, Utils.height, Bitmap.Config.ARGB_8888);     				
			Canvas cmirror=new Canvas(bmMirror);
			Bitmap bmtmp1=BitmapProcessing.copyBitmap(bmOriginal);	
			int wtmp=(bmtmp1.getHeight())/2;   						
			bmtmp1=CutBitmap(bmtmp1,new Rect((bmtmp1.getWidth()-wtmp)/2,0,(bmtmp1.getWidth()-wtmp)/2+wtmp,bmtmp1.getHeight()),Utils.width/2, Utils.height);
			cmirror.drawBitmap(bmtmp1, new Rect(0,0,bmtmp1.getWidth(),bmtmp1.getHeight()), new Rect(Utils.width/2,0,Utils.width,Utils.height), paint);
			Bitmap bmtmp2=BitmapProcessing.flip(bmtmp1, true, false);										
			cmirror.drawBitmap(bmtmp2, new Rect(0,0,bmtmp2.getWidth(),bmtmp2.getHeight()), new Rect(0,0,Utils.width/2,Utils.height), paint);		
	        bmMirror=BitmapProcessing.grayscale(bmMirror);
			bmOut=Bitmap.createBitmap(Utils.width-(wblur*2), Utils.height-(wblur*2), Bitmap.Config.ARGB_8888);     				
			Canvas cfn=new Canvas(bmOut);
			int w=bmOut.getWidth(); int h= bmOut.getHeight();		
			Random r=new Random();
			int iran=r.nextInt(filterList.size());
			bmtmp2=BitmapProcessing.overlaybitmap(bmtmp2, Color.parseColor(filterList.get(iran)), 100, false);
			cfn.drawBitmap(bmtmp2, new Rect(wblur,wblur,bmtmp2.getWidth(),bmtmp2.getHeight()-wblur), new Rect(0,0,w/2,h), paint);
			if(isMulti){
				iran=r.nextInt(filterList.size());	
			}
			bmtmp1=BitmapProcessing.overlaybitmap(bmtmp1, Color.parseColor(filterList.get(iran)), 100, false);
			cfn.drawBitmap(bmtmp1, new Rect(0,wblur,bmtmp1.getWidth()-wblur,bmtmp1.getHeight()-wblur), new Rect(w/2,0,w,h), paint);			
			Paint bp = new Paint();
			bp.setColor(Color.parseColor("#ffffff"));
			bp.setStrokeWidth(2);
			cfn.drawLine(0, 0, w, 0, bp);
			cfn.drawLine(0, 0, 0, h, bp);
			cfn.drawLine(w, h, w, 0, bp);
			cfn.drawLine(w, h, 0, h, bp);			
			bmtmp1.recycle();
			bmtmp2.recycle();
			mGPUImageView.setBackgroundColor(Color.parseColor("#00464646"));
			mGPUImageView.EmptyBitmap();
	        mGPUImageView.setImage(bmOut);
		} catch (Exception e) {
			runOnUiThread( new Runnable() {	
	            public void run() {
	            	Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "Couldn't make mirror for this photo, It's too large.", Toast.LENGTH_LONG).show();
	            }
	        });
		} catch (OutOfMemoryError e) {
			runOnUiThread( new Runnable() {	
	            public void run() {
	            	Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "Couldn't make mirror for this photo, It's too large.", Toast.LENGTH_LONG).show();   	
	            }
	        });
		}        
	}
	
	/**
	 * Make mirror3
	 */
	private void Mirror3(){		
		// Top and bottom version. The band is half as tall as the photo is wide, centred
		// vertically, and scaled to the full width by half the height. A 1080x1440 photo gives a
		// band from y 450 to 990, then 1080x540. The bottom half is the band flipped with only the
		// second flag set.
		try{
			bmMirror=Bitmap.createBitmap(Utils.width,Utils.height, Bitmap.Config.ARGB_8888);     				
			Canvas cmirror=new Canvas(bmMirror);
			// Top
			Bitmap bmtmp1=BitmapProcessing.copyBitmap(bmOriginal);		
			int wtmp=(bmtmp1.getWidth())/2;		
			bmtmp1=CutBitmap(bmtmp1,new Rect(0,(bmtmp1.getHeight()-wtmp)/2,bmtmp1.getWidth(),(bmtmp1.getHeight()-wtmp)/2+wtmp), Utils.width,Utils.height/2);
			cmirror.drawBitmap(bmtmp1, new Rect(0,0,bmtmp1.getWidth(),bmtmp1.getHeight()), new Rect(0,0,Utils.width,Utils.height/2), paint);		
			// bottom
			Bitmap bmtmp2=BitmapProcessing.flip(bmtmp1, false, true);														
			cmirror.drawBitmap(bmtmp2, new Rect(0,0,bmtmp2.getWidth(),bmtmp2.getHeight()), new Rect(0,Utils.height/2,Utils.width,Utils.height), paint);
	        bmMirror=BitmapProcessing.grayscale(bmMirror);
			bmOut=Bitmap.createBitmap(Utils.width-(wblur*2), Utils.height-(wblur*2), Bitmap.Config.ARGB_8888);     				
			Canvas cfn=new Canvas(bmOut);
			int w=bmOut.getWidth(); int h= bmOut.getHeight();		
			Random r=new Random();
			int iran=r.nextInt(filterList.size());
			bmtmp1=BitmapProcessing.overlaybitmap(bmtmp1, Color.parseColor(filterList.get(iran)), 100, false);
			// (wblur, wblur, width - wblur, height) drops the band's outer top, left and right
			// edges and keeps its bottom row for the seam.
			cfn.drawBitmap(bmtmp1, new Rect(wblur,wblur,bmtmp1.getWidth()-wblur,bmtmp1.getHeight()), new Rect(0,0,w,h/2), paint);
			if(isMulti){
				iran=r.nextInt(filterList.size());	
			}
			bmtmp2=BitmapProcessing.overlaybitmap(bmtmp2, Color.parseColor(filterList.get(iran)), 100, false);
			cfn.drawBitmap(bmtmp2, new Rect(wblur,0,bmtmp2.getWidth()-wblur,bmtmp2.getHeight()-wblur), new Rect(0,h/2,w,h), paint);				
			Paint bp = new Paint();
			bp.setColor(Color.parseColor("#ffffff"));
			bp.setStrokeWidth(2);
			cfn.drawLine(0, 0, w, 0, bp);
			cfn.drawLine(0, 0, 0, h, bp);
			cfn.drawLine(w, h, w, 0, bp);
			cfn.drawLine(w, h, 0, h, bp);			
			bmtmp1.recycle();
			bmtmp2.recycle();
			mGPUImageView.setBackgroundColor(Color.parseColor("#00464646"));
			mGPUImageView.EmptyBitmap();
	        mGPUImageView.setImage(bmOut);
		} catch (Exception e) {
			runOnUiThread( new Runnable() {	
	            public void run() {
                	Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "Couldn't make mirror for this photo, It's too large.", Toast.LENGTH_LONG).show();
	            }
	        });
		} catch (OutOfMemoryError e) {
			runOnUiThread( new Runnable() {	
	            public void run() {
                	Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "Couldn't make mirror for this photo, It's too large.", Toast.LENGTH_LONG).show();      	
	            }
	        });
		}        
	}

	/**
	 * Make mirror4
	 */
	private void Mirror4(){		
		// Mirror3 with the halves swapped: the band goes to the bottom and its flipped copy to the
		// top, which takes the first color.
		try{
			bmMirror=Bitmap.createBitmap(Utils.width,Utils.height, Bitmap.Config.ARGB_8888);     				
			Canvas cmirror=new Canvas(bmMirror);
			Bitmap bmtmp1=BitmapProcessing.copyBitmap(bmOriginal);		
			int wtmp=(bmtmp1.getWidth())/2;		
			bmtmp1=CutBitmap(bmtmp1,new Rect(0,(bmtmp1.getHeight()-wtmp)/2,bmtmp1.getWidth(),(bmtmp1.getHeight()-wtmp)/2+wtmp), Utils.width,Utils.height/2);
			cmirror.drawBitmap(bmtmp1, new Rect(0,0,bmtmp1.getWidth(),bmtmp1.getHeight()), new Rect(0,Utils.height/2,Utils.width,Utils.height), paint);
			Bitmap bmtmp2=BitmapProcessing.flip(bmtmp1, false, true);														
			cmirror.drawBitmap(bmtmp2, new Rect(0,0,bmtmp2.getWidth(),bmtmp2.getHeight()), new Rect(0,0,Utils.width,Utils.height/2), paint);
	        bmMirror=BitmapProcessing.grayscale(bmMirror);
			bmOut=Bitmap.createBitmap(Utils.width-(wblur*2), Utils.height-(wblur*2), Bitmap.Config.ARGB_8888);     				
			Canvas cfn=new Canvas(bmOut);
			int w=bmOut.getWidth(); int h= bmOut.getHeight();		
			Random r=new Random();
			int iran=r.nextInt(filterList.size());
			bmtmp2=BitmapProcessing.overlaybitmap(bmtmp2, Color.parseColor(filterList.get(iran)), 100, false);
			cfn.drawBitmap(bmtmp2, new Rect(wblur,wblur,bmtmp2.getWidth()-wblur,bmtmp2.getHeight()), new Rect(0,0,w,h/2), paint);
			if(isMulti){
				iran=r.nextInt(filterList.size());	
			}
			bmtmp1=BitmapProcessing.overlaybitmap(bmtmp1, Color.parseColor(filterList.get(iran)), 100, false);
			cfn.drawBitmap(bmtmp1, new Rect(wblur,0,bmtmp1.getWidth()-wblur,bmtmp1.getHeight()-wblur), new Rect(0,h/2,w,h), paint);			
			Paint bp = new Paint();
			bp.setColor(Color.parseColor("#ffffff"));
			bp.setStrokeWidth(2);
			cfn.drawLine(0, 0, w, 0, bp);
			cfn.drawLine(0, 0, 0, h, bp);
			cfn.drawLine(w, h, w, 0, bp);
			cfn.drawLine(w, h, 0, h, bp);				
			bmtmp1.recycle();
			bmtmp2.recycle();
			mGPUImageView.setBackgroundColor(Color.parseColor("#00464646"));
			mGPUImageView.EmptyBitmap();
	        mGPUImageView.setImage(bmOut);
		} catch (Exception e) {
			runOnUiThread( new Runnable() {	
	            public void run() {
                	Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "Couldn't make mirror for this photo, It's too large.", Toast.LENGTH_LONG).show();
	            }
	        });
		} catch (OutOfMemoryError e) {
			runOnUiThread( new Runnable() {	
	            public void run() {
                	Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "Couldn't make mirror for this photo, It's too large.", Toast.LENGTH_LONG).show();      	
	            }
	        });
		}        
	}
	
	/**
	 * Make mirror5
	 */
	private void Mirror5(){		
		// Like Mirror3, but the bottom half is the band flipped with both flags set.
		try{
			bmMirror=Bitmap.createBitmap(Utils.width,Utils.height, Bitmap.Config.ARGB_8888);     				
			Canvas cmirror=new Canvas(bmMirror);
			// Top
			Bitmap bmtmp1=BitmapProcessing.copyBitmap(bmOriginal);		
			int wtmp=(bmtmp1.getWidth())/2;		
			bmtmp1=CutBitmap(bmtmp1,new Rect(0,(bmtmp1.getHeight()-wtmp)/2,bmtmp1.getWidth(),(bmtmp1.getHeight()-wtmp)/2+wtmp), Utils.width,Utils.height/2);
			cmirror.drawBitmap(bmtmp1, new Rect(0,0,bmtmp1.getWidth(),bmtmp1.getHeight()), new Rect(0,0,Utils.width,Utils.height/2), paint);
			// bottom
			Bitmap bmtmp2=BitmapProcessing.flip(bmtmp1, true, true);																
			cmirror.drawBitmap(bmtmp2, new Rect(0,0,bmtmp2.getWidth(),bmtmp2.getHeight()), new Rect(0,Utils.height/2,Utils.width,Utils.height), paint);
	        bmMirror=BitmapProcessing.grayscale(bmMirror);
			bmOut=Bitmap.createBitmap(Utils.width-(wblur*2), Utils.height-(wblur*2), Bitmap.Config.ARGB_8888);     				
			Canvas cfn=new Canvas(bmOut);
			int w=bmOut.getWidth(); int h= bmOut.getHeight();		
			Random r=new Random();
			int iran=r.nextInt(filterList.size());
			bmtmp1=BitmapProcessing.overlaybitmap(bmtmp1, Color.parseColor(filterList.get(iran)), 100, false);
			cfn.drawBitmap(bmtmp1, new Rect(wblur,wblur,bmtmp1.getWidth()-wblur,bmtmp1.getHeight()), new Rect(0,0,w,h/2), paint);
			if(isMulti){
				iran=r.nextInt(filterList.size());	
			}
			bmtmp2=BitmapProcessing.overlaybitmap(bmtmp2, Color.parseColor(filterList.get(iran)), 100, false);
			cfn.drawBitmap(bmtmp2, new Rect(wblur,0,bmtmp2.getWidth()-wblur,bmtmp2.getHeight()-wblur), new Rect(0,h/2,w,h), paint);
			Paint bp = new Paint();
			bp.setColor(Color.parseColor("#ffffff"));
			bp.setStrokeWidth(2);
			cfn.drawLine(0, 0, w, 0, bp);
			cfn.drawLine(0, 0, 0, h, bp);
			cfn.drawLine(w, h, w, 0, bp);
			cfn.drawLine(w, h, 0, h, bp);
			bmtmp1.recycle();
			bmtmp2.recycle();
			mGPUImageView.setBackgroundColor(Color.parseColor("#00464646"));
			mGPUImageView.EmptyBitmap();
	        mGPUImageView.setImage(bmOut);
		} catch (Exception e) {
			runOnUiThread( new Runnable() {	
	            public void run() {
                	Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "Couldn't make mirror for this photo, It's too large.", Toast.LENGTH_LONG).show();
	            }
	        });
		} catch (OutOfMemoryError e) {
			runOnUiThread( new Runnable() {	
	            public void run() {
                	Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "Couldn't make mirror for this photo, It's too large.", Toast.LENGTH_LONG).show();      	
	            }
	        });
		}        
	}
	
	/**
	 * Make mirror6
	 */
	private void Mirror6(){		
		// Starts from a copy flipped with the first flag. Its centred band goes at the bottom and
		// a both-flags flip of it at the top.
		try{
			bmMirror=Bitmap.createBitmap(Utils.width,Utils.height, Bitmap.Config.ARGB_8888);     				
			Canvas cmirror=new Canvas(bmMirror);
			Bitmap bmtmp1=BitmapProcessing.flip(BitmapProcessing.copyBitmap(bmOriginal),true, false);		
			int wtmp=(bmtmp1.getWidth())/2;		
			bmtmp1=CutBitmap(bmtmp1,new Rect(0,(bmtmp1.getHeight()-wtmp)/2,bmtmp1.getWidth(),(bmtmp1.getHeight()-wtmp)/2+wtmp), Utils.width,Utils.height/2);
			cmirror.drawBitmap(bmtmp1, new Rect(0,0,bmtmp1.getWidth(),bmtmp1.getHeight()), new Rect(0,Utils.height/2,Utils.width,Utils.height), paint);
			Bitmap bmtmp2=BitmapProcessing.flip(bmtmp1, true, true);																
			cmirror.drawBitmap(bmtmp2, new Rect(0,0,bmtmp2.getWidth(),bmtmp2.getHeight()), new Rect(0,0,Utils.width,Utils.height/2), paint);
	        bmMirror=BitmapProcessing.grayscale(bmMirror);
			bmOut=Bitmap.createBitmap(Utils.width-(wblur*2), Utils.height-(wblur*2), Bitmap.Config.ARGB_8888);     				
			Canvas cfn=new Canvas(bmOut);
			int w=bmOut.getWidth(); int h= bmOut.getHeight();		
			Random r=new Random();
			int iran=r.nextInt(filterList.size());
			bmtmp2=BitmapProcessing.overlaybitmap(bmtmp2, Color.parseColor(filterList.get(iran)), 100, false);
			cfn.drawBitmap(bmtmp2, new Rect(wblur,wblur,bmtmp2.getWidth()-wblur,bmtmp2.getHeight()), new Rect(0,0,w,h/2), paint);		
			if(isMulti){
				iran=r.nextInt(filterList.size());	
			}
			bmtmp1=BitmapProcessing.overlaybitmap(bmtmp1, Color.parseColor(filterList.get(iran)), 100, false);
			cfn.drawBitmap(bmtmp1, new Rect(wblur,0,bmtmp1.getWidth()-wblur,bmtmp1.getHeight()-wblur), new Rect(0,h/2,w,h), paint);
			Paint bp = new Paint();
			bp.setColor(Color.parseColor("#ffffff"));
			bp.setStrokeWidth(2);
			cfn.drawLine(0, 0, w, 0, bp);
			cfn.drawLine(0, 0, 0, h, bp);
			cfn.drawLine(w, h, w, 0, bp);
			cfn.drawLine(w, h, 0, h, bp);
			bmtmp1.recycle();
			bmtmp2.recycle();
			mGPUImageView.setBackgroundColor(Color.parseColor("#00464646"));
			mGPUImageView.EmptyBitmap();
	        mGPUImageView.setImage(bmOut);
		} catch (Exception e) {
			runOnUiThread( new Runnable() {	
	            public void run() {
                	Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "Couldn't make mirror for this photo, It's too large.", Toast.LENGTH_LONG).show();
	            }
	        });
		} catch (OutOfMemoryError e) {
			runOnUiThread( new Runnable() {	
	            public void run() {
                	Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "Couldn't make mirror for this photo, It's too large.", Toast.LENGTH_LONG).show();      	
	            }
	        });
		}        
	}
	
	/**
	 * Make mirror7
	 */
	private void Mirror7(){
		// Like Mirror1, but the right half is the strip flipped with both flags set.
		try{		
			bmMirror=Bitmap.createBitmap(Utils.width, Utils.height, Bitmap.Config.ARGB_8888);     				
			Canvas cmirror=new Canvas(bmMirror);
			// Left
			Bitmap bmtmp1=BitmapProcessing.copyBitmap(bmOriginal);	
			int wtmp=(bmtmp1.getHeight())/2;   						
			bmtmp1=CutBitmap(bmtmp1,new Rect((bmtmp1.getWidth()-wtmp)/2,0,(bmtmp1.getWidth()-wtmp)/2+wtmp,bmtmp1.getHeight()),Utils.width/2, Utils.height);
			cmirror.drawBitmap(bmtmp1, new Rect(0,0,bmtmp1.getWidth(),bmtmp1.getHeight()), new Rect(0,0,Utils.width/2,Utils.height), paint);
			// Right
			Bitmap bmtmp2=BitmapProcessing.flip(bmtmp1, true, true);										
			cmirror.drawBitmap(bmtmp2, new Rect(0,0,bmtmp2.getWidth(),bmtmp2.getHeight()), new Rect(Utils.width/2,0,Utils.width,Utils.height), paint);
	        bmMirror=BitmapProcessing.grayscale(bmMirror);
			bmOut=Bitmap.createBitmap(Utils.width-(wblur*2), Utils.height-(wblur*2), Bitmap.Config.ARGB_8888);     				
			Canvas cfn=new Canvas(bmOut);
			int w=bmOut.getWidth(); int h= bmOut.getHeight();		
			Random r=new Random();
			int iran=r.nextInt(filterList.size());
			bmtmp1=BitmapProcessing.overlaybitmap(bmtmp1, Color.parseColor(filterList.get(iran)), 100, false);
			cfn.drawBitmap(bmtmp1, new Rect(wblur,wblur,bmtmp1.getWidth(),bmtmp1.getHeight()-wblur), new Rect(0,0,w/2,h), paint);
			if(isMulti){
				iran=r.nextInt(filterList.size());	
			}
			bmtmp2=BitmapProcessing.overlaybitmap(bmtmp2, Color.parseColor(filterList.get(iran)), 100, false);
			cfn.drawBitmap(bmtmp2, new Rect(0,wblur,bmtmp2.getWidth()-wblur,bmtmp2.getHeight()-wblur), new Rect(w/2,0,w,h), paint);			
			Paint bp = new Paint();
			bp.setColor(Color.parseColor("#ffffff"));
			bp.setStrokeWidth(2);
			cfn.drawLine(0, 0, w, 0, bp);
			cfn.drawLine(0, 0, 0, h, bp);
			cfn.drawLine(w, h, w, 0, bp);
			cfn.drawLine(w, h, 0, h, bp);
			bmtmp1.recycle();
			bmtmp2.recycle();
			mGPUImageView.setBackgroundColor(Color.parseColor("#00464646"));
			mGPUImageView.EmptyBitmap();
	        mGPUImageView.setImage(bmOut);
		} catch (Exception e) {
			runOnUiThread( new Runnable() {	
	            public void run() {
	            	Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "Couldn't make mirror for this photo, It's too large.", Toast.LENGTH_LONG).show();
	            }
	        });
		} catch (OutOfMemoryError e) {
			runOnUiThread( new Runnable() {	
	            public void run() {
	            	Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "Couldn't make mirror for this photo, It's too large.", Toast.LENGTH_LONG).show();
	            }
	        });
		}        
	}
	
	/**
	 * Make mirror8
	 */
	private void Mirror8(){
		// Starts from a copy flipped with the second flag. Its centred strip goes on the right and
		// a both-flags flip of it on the left.
		try{		
			bmMirror=Bitmap.createBitmap(Utils.width, Utils.height, Bitmap.Config.ARGB_8888);     				
			Canvas cmirror=new Canvas(bmMirror);
			Bitmap bmtmp1=BitmapProcessing.flip(BitmapProcessing.copyBitmap(bmOriginal),false, true);	
			int wtmp=(bmtmp1.getHeight())/2;   						
			bmtmp1=CutBitmap(bmtmp1,new Rect((bmtmp1.getWidth()-wtmp)/2,0,(bmtmp1.getWidth()-wtmp)/2+wtmp,bmtmp1.getHeight()),Utils.width/2, Utils.height);
			cmirror.drawBitmap(bmtmp1, new Rect(0,0,bmtmp1.getWidth(),bmtmp1.getHeight()), new Rect(Utils.width/2,0,Utils.width,Utils.height), paint);
			Bitmap bmtmp2=BitmapProcessing.flip(bmtmp1, true, true);										
			cmirror.drawBitmap(bmtmp2, new Rect(0,0,bmtmp2.getWidth(),bmtmp2.getHeight()), new Rect(0,0,Utils.width/2,Utils.height), paint);
	        bmMirror=BitmapProcessing.grayscale(bmMirror);
			bmOut=Bitmap.createBitmap(Utils.width-(wblur*2), Utils.height-(wblur*2), Bitmap.Config.ARGB_8888);     				
			Canvas cfn=new Canvas(bmOut);
			int w=bmOut.getWidth(); int h= bmOut.getHeight();		
			Random r=new Random();
			int iran=r.nextInt(filterList.size());
			bmtmp2=BitmapProcessing.overlaybitmap(bmtmp2, Color.parseColor(filterList.get(iran)), 100, false);
			cfn.drawBitmap(bmtmp2, new Rect(wblur,wblur,bmtmp2.getWidth(),bmtmp2.getHeight()-wblur), new Rect(0,0,w/2,h), paint);
			if(isMulti){
				iran=r.nextInt(filterList.size());	
			}
			bmtmp1=BitmapProcessing.overlaybitmap(bmtmp1, Color.parseColor(filterList.get(iran)), 100, false);
			cfn.drawBitmap(bmtmp1, new Rect(0,wblur,bmtmp1.getWidth()-wblur,bmtmp1.getHeight()-wblur), new Rect(w/2,0,w,h), paint);			
			Paint bp = new Paint();
			bp.setColor(Color.parseColor("#ffffff"));
			bp.setStrokeWidth(2);
			cfn.drawLine(0, 0, w, 0, bp);
			cfn.drawLine(0, 0, 0, h, bp);
			cfn.drawLine(w, h, w, 0, bp);
			cfn.drawLine(w, h, 0, h, bp);
			bmtmp1.recycle();
			bmtmp2.recycle();
			mGPUImageView.setBackgroundColor(Color.parseColor("#00464646"));
			mGPUImageView.EmptyBitmap();
	        mGPUImageView.setImage(bmOut);
		} catch (Exception e) {
			runOnUiThread( new Runnable() {	
	            public void run() {
	            	Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "Couldn't make mirror for this photo, It's too large.", Toast.LENGTH_LONG).show();
	            }
	        });
		} catch (OutOfMemoryError e) {
			runOnUiThread( new Runnable() {	
	            public void run() {
	            	Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "Couldn't make mirror for this photo, It's too large.", Toast.LENGTH_LONG).show();
	            }
	        });
		}        
	}
	
	/**
	 * Make mirror9
	 */
	private void Mirror9(){
		// Four-way version. A centred square of the photo, as wide as its shorter side, is scaled
		// to a quarter of the square and drawn top-left. Copies flipped with the first flag, the
		// second flag and both fill the other three quarters. With isMulti, each quarter draws its
		// own color.
		try{		
			bmMirror=Bitmap.createBitmap(Utils.width, Utils.height, Bitmap.Config.ARGB_8888);     				
			Canvas cmirror=new Canvas(bmMirror);

			Bitmap bmtmp1=BitmapProcessing.copyBitmap(bmOriginal);			
			// For 1440x1080 the square spans x 180 to 1260. For 1080x1440 it spans y 180 to 1260.
			// Both scale to 540x540 on a 1080 px screen.
			if(bmtmp1.getWidth()>bmtmp1.getHeight()){
				int wtmp=bmtmp1.getHeight();
				bmtmp1=CutBitmap(bmtmp1,new Rect((bmtmp1.getWidth()-wtmp)/2,0,(bmtmp1.getWidth()-wtmp)/2+wtmp,bmtmp1.getHeight()),Utils.width/2,Utils.height/2);
			}
			else{
				int wtmp=bmtmp1.getWidth();
				bmtmp1=CutBitmap(bmtmp1,new Rect(0,(bmtmp1.getHeight()-wtmp)/2,wtmp,(bmtmp1.getHeight()-wtmp)/2+wtmp),Utils.width/2,Utils.height/2);
			}						
			cmirror.drawBitmap(bmtmp1, new Rect(0,0,bmtmp1.getWidth(),bmtmp1.getHeight()), new Rect(0,0,Utils.width/2,Utils.height/2), paint);

			Bitmap bmtmp2=BitmapProcessing.flip(bmtmp1, true, false);										
			cmirror.drawBitmap(bmtmp2, new Rect(0,0,bmtmp2.getWidth(),bmtmp2.getHeight()), new Rect(Utils.width/2,0,Utils.width,Utils.height/2), paint);
			
			Bitmap bmtmp3=BitmapProcessing.flip(bmtmp1, false, true);										
			cmirror.drawBitmap(bmtmp3, new Rect(0,0,bmtmp3.getWidth(),bmtmp3.getHeight()), new Rect(0,Utils.height/2,Utils.width/2,Utils.height), paint);
			
			Bitmap bmtmp4=BitmapProcessing.flip(bmtmp1,true, true);										
			cmirror.drawBitmap(bmtmp4, new Rect(0,0,bmtmp4.getWidth(),bmtmp4.getHeight()), new Rect(Utils.width/2,Utils.height/2,Utils.width,Utils.height), paint);
	        bmMirror=BitmapProcessing.grayscale(bmMirror);
			bmOut=Bitmap.createBitmap(Utils.width-(wblur*2), Utils.height-(wblur*2), Bitmap.Config.ARGB_8888);     				
			Canvas cfn=new Canvas(bmOut);
			int w=bmOut.getWidth(); int h= bmOut.getHeight();		
			Random r=new Random();
			int iran=r.nextInt(filterList.size());
			bmtmp1=BitmapProcessing.overlaybitmap(bmtmp1, Color.parseColor(filterList.get(iran)), 100, false);
			// Each quarter drops wblur only on its two outer edges, so the four meet along the
			// centre lines.
			cfn.drawBitmap(bmtmp1, new Rect(wblur,wblur,bmtmp1.getWidth(),bmtmp1.getHeight()), new Rect(0,0,w/2,h/2), paint);					
			if(isMulti){
				iran=r.nextInt(filterList.size());	
			}
			bmtmp2=BitmapProcessing.overlaybitmap(bmtmp2, Color.parseColor(filterList.get(iran)), 100, false);
			cfn.drawBitmap(bmtmp2, new Rect(0,wblur,bmtmp2.getWidth()-wblur,bmtmp2.getHeight()), new Rect(w/2,0,w,h/2), paint);		
			if(isMulti){
				iran=r.nextInt(filterList.size());	
			}
			bmtmp3=BitmapProcessing.overlaybitmap(bmtmp3, Color.parseColor(filterList.get(iran)), 100, false);
			cfn.drawBitmap(bmtmp3, new Rect(wblur,0,bmtmp3.getWidth(),bmtmp3.getHeight()-wblur), new Rect(0,h/2,w/2,h), paint);
			if(isMulti){
				iran=r.nextInt(filterList.size());	
			}
			bmtmp4=BitmapProcessing.overlaybitmap(bmtmp4, Color.parseColor(filterList.get(iran)), 100, false);
			cfn.drawBitmap(bmtmp4, new Rect(0,0,bmtmp4.getWidth()-wblur,bmtmp4.getHeight()-wblur), new Rect(w/2,h/2,w,h), paint);				
			Paint bp = new Paint();
			bp.setColor(Color.parseColor("#ffffff"));
			bp.setStrokeWidth(2);
			cfn.drawLine(0, 0, w, 0, bp);
			cfn.drawLine(0, 0, 0, h, bp);
			cfn.drawLine(w, h, w, 0, bp);
			cfn.drawLine(w, h, 0, h, bp);	
			bmtmp1.recycle();
			bmtmp2.recycle();
			bmtmp3.recycle();
			bmtmp4.recycle();
			mGPUImageView.setBackgroundColor(Color.parseColor("#00464646"));
			mGPUImageView.EmptyBitmap();
	        mGPUImageView.setImage(bmOut);
		} catch (Exception e) {
			runOnUiThread( new Runnable() {	
	            public void run() {
	            	Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "Couldn't make mirror for this photo, It's too large.", Toast.LENGTH_LONG).show();
	            }
	        });
		} catch (OutOfMemoryError e) {
			runOnUiThread( new Runnable() {	
	            public void run() {
	            	Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "Couldn't make mirror for this photo, It's too large.", Toast.LENGTH_LONG).show();
	            }
	        });
		}        
	}
	
	/**
	 * Make mirror10
	 */
	private void Mirror10(){
		// Mirror9 applied to the centred square after flipping it with the first flag; the three
		// other quarters are flipped from that flipped square.
		try{		
			bmMirror=Bitmap.createBitmap(Utils.width, Utils.height, Bitmap.Config.ARGB_8888);     				
			Canvas cmirror=new Canvas(bmMirror);
			Bitmap bmtmp1=BitmapProcessing.copyBitmap(bmOriginal);
			if(bmtmp1.getWidth()>bmtmp1.getHeight()){
				int wtmp=bmtmp1.getHeight();
				bmtmp1=CutBitmap(bmtmp1,new Rect((bmtmp1.getWidth()-wtmp)/2,0,(bmtmp1.getWidth()-wtmp)/2+wtmp,bmtmp1.getHeight()),Utils.width/2,Utils.height/2);
			}
			else{
				int wtmp=bmtmp1.getWidth();
				bmtmp1=CutBitmap(bmtmp1,new Rect(0,(bmtmp1.getHeight()-wtmp)/2,wtmp,(bmtmp1.getHeight()-wtmp)/2+wtmp),Utils.width/2,Utils.height/2);
			}				
			bmtmp1=BitmapProcessing.flip(bmtmp1, true, false);
			cmirror.drawBitmap(bmtmp1, new Rect(0,0,bmtmp1.getWidth(),bmtmp1.getHeight()), new Rect(0,0,Utils.width/2,Utils.height/2), paint);

			Bitmap bmtmp2=BitmapProcessing.flip(bmtmp1, true, false);										
			cmirror.drawBitmap(bmtmp2, new Rect(0,0,bmtmp2.getWidth(),bmtmp2.getHeight()), new Rect(Utils.width/2,0,Utils.width,Utils.height/2), paint);
			Bitmap bmtmp3=BitmapProcessing.flip(bmtmp1, false, true);										
			cmirror.drawBitmap(bmtmp3, new Rect(0,0,bmtmp3.getWidth(),bmtmp3.getHeight()), new Rect(0,Utils.height/2,Utils.width/2,Utils.height), paint);
			Bitmap bmtmp4=BitmapProcessing.flip(bmtmp1,true, true);										
			cmirror.drawBitmap(bmtmp4, new Rect(0,0,bmtmp4.getWidth(),bmtmp4.getHeight()), new Rect(Utils.width/2,Utils.height/2,Utils.width,Utils.height), paint);
	        bmMirror=BitmapProcessing.grayscale(bmMirror);
			bmOut=Bitmap.createBitmap(Utils.width-(wblur*2), Utils.height-(wblur*2), Bitmap.Config.ARGB_8888);     				
			Canvas cfn=new Canvas(bmOut);
			int w=bmOut.getWidth(); int h= bmOut.getHeight();		
			Random r=new Random();
			int iran=r.nextInt(filterList.size());
			bmtmp1=BitmapProcessing.overlaybitmap(bmtmp1, Color.parseColor(filterList.get(iran)), 100, false);
			cfn.drawBitmap(bmtmp1, new Rect(wblur,wblur,bmtmp1.getWidth(),bmtmp1.getHeight()), new Rect(0,0,w/2,h/2), paint);					
			if(isMulti){
				iran=r.nextInt(filterList.size());	
			}
			bmtmp2=BitmapProcessing.overlaybitmap(bmtmp2, Color.parseColor(filterList.get(iran)), 100, false);
			cfn.drawBitmap(bmtmp2, new Rect(0,wblur,bmtmp2.getWidth()-wblur,bmtmp2.getHeight()), new Rect(w/2,0,w,h/2), paint);		
			if(isMulti){
				iran=r.nextInt(filterList.size());	
			}
			bmtmp3=BitmapProcessing.overlaybitmap(bmtmp3, Color.parseColor(filterList.get(iran)), 100, false);
			cfn.drawBitmap(bmtmp3, new Rect(wblur,0,bmtmp3.getWidth(),bmtmp3.getHeight()-wblur), new Rect(0,h/2,w/2,h), paint);
			if(isMulti){
				iran=r.nextInt(filterList.size());	
			}
			bmtmp4=BitmapProcessing.overlaybitmap(bmtmp4, Color.parseColor(filterList.get(iran)), 100, false);
			cfn.drawBitmap(bmtmp4, new Rect(0,0,bmtmp4.getWidth()-wblur,bmtmp4.getHeight()-wblur), new Rect(w/2,h/2,w,h), paint);				
			Paint bp = new Paint();
			bp.setColor(Color.parseColor("#ffffff"));
			bp.setStrokeWidth(2);
			cfn.drawLine(0, 0, w, 0, bp);
			cfn.drawLine(0, 0, 0, h, bp);
			cfn.drawLine(w, h, w, 0, bp);
			cfn.drawLine(w, h, 0, h, bp);
			bmtmp1.recycle();
			bmtmp2.recycle();
			bmtmp3.recycle();
			bmtmp4.recycle();
			mGPUImageView.setBackgroundColor(Color.parseColor("#00464646"));
			mGPUImageView.EmptyBitmap();
	        mGPUImageView.setImage(bmOut);
		} catch (Exception e) {
			runOnUiThread( new Runnable() {	
	            public void run() {
	            	Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "Couldn't make mirror for this photo, It's too large.", Toast.LENGTH_LONG).show();
	            }
	        });
		} catch (OutOfMemoryError e) {
			runOnUiThread( new Runnable() {	
	            public void run() {
	            	Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "Couldn't make mirror for this photo, It's too large.", Toast.LENGTH_LONG).show();
	            }
	        });
		}        
	}

	/**
	 * AdView
	 */
	private void bannerAds(){
		// Loads the banner ad in the layout; any failure is ignored and the screen works without
		// it.
		try{
		    AdView adView = this.findViewById(R.id.adView);
		    adView.setVisibility(AdView.VISIBLE);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    adView.loadAd(adRequest);		    
		} catch (Exception ex) {
		}  
	}
	
	/**
	 * Get Photo View
	 */
	
	public PhotoView getPhotoView(String tag) {
		// Returns the first listImage view whose tag equals tag, or null. Null tags and failed
		// casts are caught and passed over.
		for (int i = 0; i < listImage.size(); i++) {
			try{
				if (listImage.get(i).getTag().equals(tag)) {
					return (PhotoView)listImage.get(i);
				}
		   }catch (Exception e) {}			
		}
		return null;
	}
	
	/**
	 * Clears the children of every PhotoView in imgstick, which takes ivBoder out of whichever
	 * sticker held it; afterwards no sticker is selected.
	 */
	public void RemoveBoder(){
		for (int i = 0; i < imgstick.getChildCount(); i++) {            
			try {  
				if (imgstick.getChildAt(i) instanceof PhotoView) {  
					PhotoView pv = (PhotoView) imgstick.getChildAt(i); 
					pv.removeAllViews();
				}  
			} catch (Exception e) {
				
			}
        }  
	}
	
	/**
	 * Marks view as selected by adding the shared ivBoder; call RemoveBoder first, since a view
	 * that already has a parent cannot be added again.
	 */
	public void AddBoder(PhotoView view){
		view.addView(ivBoder);
	}
	
	/* 
	 * Rotate Sticker
	 */	
	public void RotateLeftSticker(){  
	     // Acts on the first PhotoView in imgstick that has a child, meaning the one holding
	     // ivBoder. Stickers without it are skipped, and the loop stops after one change.
	     // RotateView gets -10 here and 10 from the right button.
	     for (int i = 0; i < imgstick.getChildCount(); i++) {            
	         try {            
	             if (imgstick.getChildAt(i) instanceof PhotoView) {   
	            	 if(((PhotoView)imgstick.getChildAt(i)).getChildCount()==0){
	            		 continue;
	            	 }
	                 PhotoView pv = (PhotoView) imgstick.getChildAt(i);   
	                 pv.RotateView(-10);  
	                 return;  
	             }  
	         }catch (Exception e) {
	        	 
	         }
	     }  
	 }
	
	public void RotateRightSticker(){  
	     for (int i = 0; i < imgstick.getChildCount(); i++) {            
	         try {            
	             if (imgstick.getChildAt(i) instanceof PhotoView) {  
	            	 if(((PhotoView)imgstick.getChildAt(i)).getChildCount()==0){
	            		 continue;
	            	 }
	                 PhotoView pv = (PhotoView) imgstick.getChildAt(i);   
	                 pv.RotateView(10);  
	                 return;  
	             }  
	         }catch (Exception e) {
	        	 
	         }
	     }  
	 }
	
	/**
	 * Same selection rule as the rotate methods; ZoomView gets 0.1 here and -0.1 from zoom out.
	 */
	public void ZoomInSticker(){  
	     for (int i = 0; i < imgstick.getChildCount(); i++) {            
	         try {            
	             if (imgstick.getChildAt(i) instanceof PhotoView) {   
	            	 if(((PhotoView)imgstick.getChildAt(i)).getChildCount()==0){
	            		 continue;
	            	 }
	                 PhotoView pv = (PhotoView) imgstick.getChildAt(i);   
	                 pv.ZoomView(0.1f);  
	                 return;  
	             }  
	         }catch (Exception e) {
	        	 
	         }
	     }  
	 }
	
	public void ZoomOutSticker(){  
	     for (int i = 0; i < imgstick.getChildCount(); i++) {            
	         try {            
	             if (imgstick.getChildAt(i) instanceof PhotoView) {   
	            	 if(((PhotoView)imgstick.getChildAt(i)).getChildCount()==0){
	            		 continue;
	            	 }
	                 PhotoView pv = (PhotoView) imgstick.getChildAt(i);   
	                 pv.ZoomView(-0.1f);  
	                 return;  
	             }  
	         }catch (Exception e) {
	        	 
	         }
	     }  
	 }
	
	/**
	 * Same selection rule. MoveViewHorizontal gets -10 here and 10 for right; MoveViewVertical
	 * gets -10 for up and 10 for down.
	 */
	public void MoveLeftSticker(){  
	     for (int i = 0; i < imgstick.getChildCount(); i++) {            
	         try {            
	             if (imgstick.getChildAt(i) instanceof PhotoView) {   
	            	 if(((PhotoView)imgstick.getChildAt(i)).getChildCount()==0){
	            		 continue;
	            	 }
	                 PhotoView pv = (PhotoView) imgstick.getChildAt(i);   
	                 pv.MoveViewHorizontal(-10);  
	                 return;  
	             }  
	         }catch (Exception e) {
	        	 
	         }
	     }  
	 }
	
	public void MoveRightSticker(){  
	     for (int i = 0; i < imgstick.getChildCount(); i++) {            
	         try {            
	             if (imgstick.getChildAt(i) instanceof PhotoView) { 
	            	 if(((PhotoView)imgstick.getChildAt(i)).getChildCount()==0){
	            		 continue;
	            	 }
	                 PhotoView pv = (PhotoView) imgstick.getChildAt(i);   
	                 pv.MoveViewHorizontal(10);  
	                 return;  
	             }  
	         }catch (Exception e) {
	        	 
	         }
	     }  
	 }
	
	public void MoveUpSticker(){  
	     for (int i = 0; i < imgstick.getChildCount(); i++) {            
	         try {            
	             if (imgstick.getChildAt(i) instanceof PhotoView) { 
	            	 if(((PhotoView)imgstick.getChildAt(i)).getChildCount()==0){
	            		 continue;
	            	 }
	                 PhotoView pv = (PhotoView) imgstick.getChildAt(i);   
	                 pv.MoveViewVertical(-10);  
	                 return;  
	             }  
	         }catch (Exception e) {
	        	 
	         }
	     }  
	 }
	
	public void MoveDownSticker(){  
	     for (int i = 0; i < imgstick.getChildCount(); i++) {            
	         try {            
	             if (imgstick.getChildAt(i) instanceof PhotoView) { 
	            	 if(((PhotoView)imgstick.getChildAt(i)).getChildCount()==0){
	            		 continue;
	            	 }
	                 PhotoView pv = (PhotoView) imgstick.getChildAt(i);   
	                 pv.MoveViewVertical(10);  
	                 return;  
	             }  
	         }catch (Exception e) {
	        	 
	         }
	     }  
	 }

	/**
	 * Removes the bordered sticker from imgstick and listImage and hides the sticker panel;
	 * without a selection nothing happens.
	 */
	public void DeleteSticker(){  
	     for (int i = 0; i < imgstick.getChildCount(); i++) {            
	         try {            
	             if (imgstick.getChildAt(i) instanceof PhotoView) { 
	            	 if(((PhotoView)imgstick.getChildAt(i)).getChildCount()==0){
	            		 continue;
	            	 }
	            	 rlstickercontrol.setVisibility(View.GONE);
	                 PhotoView pv = (PhotoView) imgstick.getChildAt(i);
	                 pv.removeAllViews();
	                 imgstick.removeView(pv);
	                 listImage.remove(pv);
	                 return;  
	             }  
	         }catch (Exception e) {
	        	 
	         }
	     }  
	 }
	/*
	 * On back press
	 */
     @Override
    public void onBackPressed() {
        // Same flow as the Home button: with unsaved edits, Yes saves and No finishes, and without
        // edits the screen finishes at once.
        try {
            if (isEdit) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                //Yes button clicked
                                isEdit=false;
                                RemoveBoder();
                                rlcontrol.setVisibility(View.GONE);
                                rltext.setVisibility(View.GONE);
                                rlstickercontrol.setVisibility(View.GONE);
                                //Save photo
                                new SaveImage().execute();
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                //No button clicked
                                finish();
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Do you want to save photo before exit collage?").setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).show();

            } else {
                finish();
            }
        }
        catch (Exception e)
        {
            finish();
        }
    }

      /**
       * Cut bitmap
       */
      public Bitmap CutBitmap(Bitmap src, Rect rs,int w,int h) {
    	  // Scales region rs of src into a new w by h ARGB_8888 bitmap using the shared paint. rs
    	  // is stretched to fit, so its aspect should match w:h to avoid distortion. A 720x1440
    	  // region into 540x1080 scales both sides by 0.75.
    	  Bitmap bmp=Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);     				
          Canvas c = new Canvas(bmp);
          c.drawBitmap(src, rs, new Rect(0,0,w,h), paint);
          return bmp;
      }

    /**
     * Shows the loading dialog, then does the save in onPostExecute on the main thread, where
     * saveImage can read the views; doInBackground does no work. On success it sets Utils.isSave
     * and opens AlbumActivity.
     */
    class SaveImage extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            /** Dismiss any previous progress dialog */
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
            }
            /** Showing the progress dialog */
            try {
                progressDialog = new Dialog(MirrorCameraActivity.this);
                progressDialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.setContentView(R.layout.dialog_loading);
                progressDialog.show();
                // The dialog cannot be dismissed by the user while the save runs.
                progressDialog.setCancelable(false);
            } catch (Exception e) {
            }
        }

        @Override
        protected String doInBackground(Void... data) {
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // saveImage reads view drawing caches, so it runs here on the main thread.
            String savePath = saveImage();
            /** Dismiss the progress dialog */
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
            }
            // saveImage returns its own "" literal on failure, and interned literals make this
            // reference check match exactly that case.
            if (savePath!="") {
                Utils.isSave = true;

                Toast.makeText(MirrorCameraActivity.this.getApplicationContext(), "Save successful",Toast.LENGTH_SHORT).show();

                Intent intent = new Intent().setClass(MirrorCameraActivity.this,AlbumActivity.class);
                startActivity(intent);
            } else
                Toast.makeText(MirrorCameraActivity.this.getApplicationContext(),"Couldn't save photo, error",Toast.LENGTH_SHORT).show();
            }
    }

	/**
     * The progress dialog
     */
    private Dialog progressDialog = null;

 /**
   * Do changeMirror 1 to 10
   * */
    public class DoChangeMirror extends AsyncTask<Void, Void, Void>{
		  	 
  	    /**
  	     * Closes any earlier loading dialog first, since the three tasks share progressDialog,
  	     * then shows a new transparent, non-cancelable one.
  	     */
  	    @Override
		  protected void onPreExecute() {
 	        /** Dismiss any previous progress dialog */
  	        try {  
		          if (progressDialog != null && progressDialog.isShowing()) {
		            progressDialog.dismiss();
		          }
	        } catch (Exception e) {}
 	        /** Showing the progress dialog */
  	    	try {  	 	      
	          progressDialog = new Dialog(MirrorCameraActivity.this);
	          progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	          progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	          progressDialog.setContentView(R.layout.dialog_loading);
	          progressDialog.show();
	 	      progressDialog.setCancelable(false);
  	    	} catch (Exception e) {}
  	  }
  	
	  	@Override
	  	  protected Void doInBackground(Void... data) {
			// ChangeMirror runs on the worker thread; it fills bmMirror and bmOut and hands bmOut
			// to mGPUImageView.
			ChangeMirror();
  	      return null;
  	  }
  	
	  	/**
	  	 * Back on the main thread, the grayscale bmMirror becomes rlsave's background and shows as
	  	 * the border around the GPU view. If the Mirror method failed part way, whatever bmMirror
	  	 * then holds is used.
	  	 */
	  	@Override
  	  protected void onPostExecute(Void result) {      
  		  	// set background  		  	
	        rlsave.setBackgroundDrawable(new BitmapDrawable(bmMirror));
	        /** Dismiss the progress dialog */
	  		try {  
		          if (progressDialog != null && progressDialog.isShowing()) {
		            progressDialog.dismiss();
		          }
	        } catch (Exception e) {}   		  	
  	  }
    }

    /*
     * Actions
     */

    /**
     * Make change mirror
     */
    private void ChangeMirror(){
    	// Dispatches kindMirror 1 to 10 to the matching Mirror method; any other value leaves both
    	// bitmaps unchanged.
    	if(kindMirror==1)
    		Mirror1();
    	else  			
		if(kindMirror==2)
			Mirror2();
	  	else  			
		if(kindMirror==3)
			Mirror3();
	  	else
		if(kindMirror==4)
			Mirror4();
	  	else
		if(kindMirror==5)
			Mirror5();
	  	else
		if(kindMirror==6)
			Mirror6();
	  	else
		if(kindMirror==7)
			Mirror7();
	  	else
		if(kindMirror==8)
			Mirror8();
	  	else
		if(kindMirror==9)
			Mirror9();
	  	else
	  	if(kindMirror==10)
			Mirror10();
    }	    

    private void LoadMirrors() {
        // Clears itemList, sets kindeffect to the asset folder name and adds that folder's files
        // to a new adapter as folder/file paths. If listing fails, no new adapter is set.
        itemList.clear();
        kindeffect = "mirrors";
        AssetManager am = getAssets();
        String[] listFile = null;
        try {
            listFile = am.list(kindeffect);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (listFile != null) {


            ImageAdapterMirror myImageAdapter = new ImageAdapterMirror(this);
            gridviewdeco.setAdapter(myImageAdapter);
            for (String file : listFile) {
                myImageAdapter.add(kindeffect + "/" + file);
            }
        }
    }
	
	/**
     * Load effect
     */
    private void LoadEffect(){
		// Same pattern for the effect folder. The thumbnail at each position is paired with the
		// listEffects entry at the same position when tapped.
		itemList.clear();
		kindeffect="effect";
	  	AssetManager am = getAssets();
		String[] listFile = null;
      	try {              
          	listFile = am.list(kindeffect);
      	} catch (IOException e) {
   		e.printStackTrace();  
      	}       
          if (listFile != null) {   
              	ImageAdapterEffect myImageAdapter = new ImageAdapterEffect(this);
              	gridviewdeco.setAdapter(myImageAdapter);   
	        for (String file : listFile) {
	            myImageAdapter.add(kindeffect + "/"+file);
	        }
         }	    	
    }
	
    /**
     * Load cute sticker
     */
	private void LoadCuteSticker(){
		// Same pattern for the sticker1 folder; kindeffect sticker1 sends taps to ApplySticker.
		itemList.clear();
		kindeffect="sticker1";
	  	AssetManager am = getAssets();
		String[] listFile = null;
      	try {              
          	listFile = am.list(kindeffect);
      	} catch (IOException e) {
   		e.printStackTrace();  
      	}       
          if (listFile != null) {   
              	ImageAdapterSticker myImageAdapter = new ImageAdapterSticker(this);
              	gridviewdeco.setAdapter(myImageAdapter);   
	        for (String file : listFile) {
	            myImageAdapter.add(kindeffect + "/"+file);
	        }
         }	    	
    }
	
 //load sitcker
 	private void LoadCandySticker(){
		// Same pattern for the sticker2 folder, also handled by ApplySticker.
		itemList.clear();
		kindeffect="sticker2";
	  	AssetManager am = getAssets();
		String[] listFile = null;
      	try {              
          	listFile = am.list(kindeffect);
      	} catch (IOException e) {
   		e.printStackTrace();  
      	}       
          if (listFile != null) {   
              	ImageAdapterSticker myImageAdapter = new ImageAdapterSticker(this);
              	gridviewdeco.setAdapter(myImageAdapter);   
	        for (String file : listFile) {
	            myImageAdapter.add(kindeffect + "/"+file);
	        }
         }	    	
    }
	
	 //load sitcker
	  	private void LoadTextSample1(){
		 // Same pattern for the stickertext1 folder; its items are image stickers placed by
		 // ApplySticker.
		 itemList.clear();
		 kindeffect="stickertext1";
	 	 AssetManager am = getAssets();
		 String[] listFile = null;
       	try {              
           listFile = am.list(kindeffect);
       	} catch (IOException e) {
    		e.printStackTrace();  
       	}       
           if (listFile != null) {   
               	ImageAdapterSticker myImageAdapter = new ImageAdapterSticker(this);
               	gridviewdeco.setAdapter(myImageAdapter);   
	        for (String file : listFile) {
	            myImageAdapter.add(kindeffect + "/"+file);
	        }
          }	    	
     }
	
	 //load sitcker
 	private void LoadTextSample2(){
		// Same pattern for the stickertext2 folder, placed by ApplySticker.
		itemList.clear();
		kindeffect="stickertext2";
	  	AssetManager am = getAssets();
		String[] listFile = null;
      	try {              
          	listFile = am.list(kindeffect);
      	} catch (IOException e) {
   		e.printStackTrace();  
      	}       
          if (listFile != null) {   
              	ImageAdapterSticker myImageAdapter = new ImageAdapterSticker(this);
              	gridviewdeco.setAdapter(myImageAdapter);   
	        for (String file : listFile) {
	            myImageAdapter.add(kindeffect + "/"+file);
	        }
         }	    	
    }

    //load sitcker
    private void LoadAlpha(){
        // Same pattern for the alphatext folder; each letter is placed as a sticker tagged
        // alphatext.
        itemList.clear();
        kindeffect="alphatext";
        AssetManager am = getAssets();
        String[] listFile = null;
        try {
            listFile = am.list(kindeffect);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (listFile != null) {
            ImageAdapterSticker myImageAdapter = new ImageAdapterSticker(this);
            gridviewdeco.setAdapter(myImageAdapter);
            for (String file : listFile) {
                myImageAdapter.add(kindeffect + "/"+file);
            }
        }
    }

	
	/**
     * Do apply effect
     */
    public class DoApplyEffect extends AsyncTask<Void, Void, Void>{
        /**
         * Shows the shared loading dialog, applies the tapped effect on the worker thread and
         * closes the dialog afterwards.
         */
        @Override
        protected void onPreExecute() {
        /** Dismiss any previous progress dialog */
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
            }
        /** Showing the progress dialog */
            try {
                progressDialog = new Dialog(MirrorCameraActivity.this);
                progressDialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.setContentView(R.layout.dialog_loading);
                progressDialog.show();
                progressDialog.setCancelable(false);
            } catch (Exception e) {
            }
        }

        @Override
        protected Void doInBackground(Void... data) {
        	// posi holds the position set by the gallery click before this task started.
        	Effect2Photo(posi);
          return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        /** Dismiss the progress dialog */
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
            }
        }
    }

    private int posi;

}
