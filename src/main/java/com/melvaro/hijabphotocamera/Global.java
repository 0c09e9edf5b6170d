/*
 * Application-wide holder that activities reach through getApplicationContext() to pass pictures,
 * paths and flags between screens without putting them in intents. Each value is a plain field
 * with a getter and setter and no synchronisation, and bitmaps stay referenced until they are
 * replaced. onCreate starts the image editor's content service. It also reads the advertising id
 * on a background thread into supersonic_mUserId, which stays null until that thread finishes and
 * remains null if the lookup throws.
 */
package com.melvaro.hijabphotocamera;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.aviary.android.feather.common.AviaryIntent;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.File;
import java.util.ArrayList;

public class Global extends Application {
	
	private int splashCount = 0;
	private File file;
	private String selected_picture_path="";
	private String finished_picture_path ="";
	private String gallery_picture_path ="";
	private String wallpaper_picture_path ="";
	/**
	 * -1 means no gallery picture has been chosen yet; GalleryActivity sets it to the tapped grid
	 * position.
	 */
	private int galleryPicturePathPosition = -1;
	
	
	/**
	 * Newest entries are inserted at index 0, so index order runs from latest add to oldest.
	 */
	ArrayList<String> pathArrayGallery = new ArrayList<String>();
	
	public int getGalleryPicturePathPosition() {
		return galleryPicturePathPosition;
	}

	public void setGalleryPicturePathPosition(int galleryPicturePathPosition) {
		this.galleryPicturePathPosition = galleryPicturePathPosition;
	}


	
	public ArrayList<String> getPathArrayGallery() {
		return pathArrayGallery;
	}

	public void setPathArrayGallery(ArrayList<String> pathArrayGallery) {
		
		// Stores the caller's list itself, so later changes through either reference are seen by
		// both.
		this.pathArrayGallery = pathArrayGallery;
	}
	
	public void addImagePathToPathArrayGallery(String imagePath) {
		
		pathArrayGallery.add(0,imagePath);
	}
	public void removeImagePathFromPathArrayGallery(int pos) {
		
		// Removes by index (the int overload), so an out-of-range pos throws
		// IndexOutOfBoundsException.
		pathArrayGallery.remove(pos);
	}
	
	
	/**
	 * Boxed Boolean flags start as false, but the setters accept null, which would fail when
	 * unboxed.
	 */
	private Boolean isFrameselectButton = false;

	private Boolean isSelectedPictureEdited = false;
	private Bitmap selected_picture;
	private Bitmap finished_picture;
	private Bitmap gallery_picture;
	private Bitmap edited_picture;
	private String edited_picture_path;
	/**
	 * Written from the background thread started in onCreate; reads made before that thread
	 * finishes see null.
	 */
	String supersonic_mUserId;
	Context m_context;
	
	public void setSupersonic_mUserId(String supersonic_mUserId) {
		this.supersonic_mUserId = supersonic_mUserId;
	}
	public String getSupersonic_mUserId() {
		return supersonic_mUserId;
	}
	
	public boolean isSonic_initialized() {
		return sonic_initialized;
	}

	public void setSonic_initialized(boolean sonic_initialized) {
		this.sonic_initialized = sonic_initialized;
	}

	/**
	 * Starts false and changes only through setSonic_initialized; nothing in this class sets it.
	 */
	boolean sonic_initialized = false;


	@Override
    public void onCreate() {

        super.onCreate();
        

        // Create the CDS Intent and start it.
        Intent intent = AviaryIntent.createCdsInitIntent( getBaseContext(), "YOUR_AVIARY_API_KEY", null );
        // Starts the editor library's content service once, when the process starts.
        startService( intent );
        
        // The application context outlives every activity, so the background thread can hold it.
        m_context = getApplicationContext();
		
		Thread myThread = new Thread(new Runnable(){
			
			public void run() {
				AdvertisingIdClient.Info adInfo = null;
				try {
					// getAdvertisingIdInfo blocks and may not run on the main thread, which is why
					// it runs here. On any exception the trace is printed and the id stays unset.
					adInfo = AdvertisingIdClient.getAdvertisingIdInfo(m_context);
					supersonic_mUserId = adInfo.getId();
				} catch (Exception e) {
						  	e.printStackTrace();
				}
			}});

			myThread.start();
        

    }


	public Boolean getIsSelectedPictureEdited() {
		return isSelectedPictureEdited;
	}
	public void setIsSelectedPictureEdited(Boolean isSelectedPictureEdited) {
		this.isSelectedPictureEdited = isSelectedPictureEdited;
	}
	public String getEditedPicturePath() {
		return edited_picture_path;
	}

	public void setEditedPicturePath(String edited_picture_path) {
		this.edited_picture_path= edited_picture_path;
	}
	
	public Bitmap getEditedPicture() {
		return edited_picture;
	}

	public void setEditedPicture(Bitmap edited_picture) {
		this.edited_picture = edited_picture;
	}
	public String getFinishedPicturePath() {
		return finished_picture_path;
	}

	public void setFinishedPicturePath(String finished_picture_path) {
		this.finished_picture_path= finished_picture_path;
	}

	public Bitmap getFinishedPicture() {
		return finished_picture;
	}

	public void setFinishedPicture(Bitmap finished_picture) {
		this.finished_picture = finished_picture;
	}
	public Boolean getIsFrameselectButton() {
		return isFrameselectButton;
	}

	public void setIsFrameselectButton(Boolean isFrameselectButton) {
		this.isFrameselectButton = isFrameselectButton;
	}

	public Bitmap getGalleryPicture() {
		return gallery_picture;
	}

	public void setGalleryPicture(Bitmap gallery_picture) {
		this.gallery_picture = gallery_picture;
	}
	public String getGalleryPicturePath() {
		return gallery_picture_path;
	}

	public void setGalleryPicturePath(String picture_from_gallery_path) {
		this.gallery_picture_path= picture_from_gallery_path;
	}
	


	public Bitmap getSelectedPicture() {
		return selected_picture;
	}

	public void setSelectedPicture(Bitmap selected_picture) {
		this.selected_picture = selected_picture;
	}
	
	public String getSelectedPicturePath() {
		return selected_picture_path;
	}

	public void setSelectedPicturePath(String selected_picture_path) {
		this.selected_picture_path= selected_picture_path;
	}

	public File getFile() {
		return file;
	}
	public void setFile(File file) {
		this.file = file;
	}
	  
	public int getSplashCount() {
		return splashCount;
	}
	public void setSplashCount(int splash) {
		this.splashCount = splash;
	}
	public void setWallpaperPicturePath(String clickedPic) {
		this.wallpaper_picture_path = clickedPic;
		
	}
	
	public String getWallpaperPicturePath() {
		return wallpaper_picture_path;
	}
}
