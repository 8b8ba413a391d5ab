/*
 * Displays a list of picture items in a RecyclerView, with a spinner footer row, and lets the user
 * share, save or send each picture to one chosen app. The constructor hashes the app's signing
 * certificate to form the key used by decValues, builds the row display options and starts loading
 * an interstitial ad through setAds. onBindViewHolder loads each picture into its row's icon, then
 * wires three buttons that read the bitmap back out of that icon, so they act on whatever image is
 * currently shown. Each button may show the interstitial first, on every third, fifth or fourth
 * row respectively, and the ad listener loads a new ad after each close.
 */
package com.brarolor.videostatuslisa.adapter;

import Decoder.BASE64Decoder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brarolor.videostatuslisa.Model.FooterImages;
import com.brarolor.videostatuslisa.Model.ImagesData;
import com.brarolor.videostatuslisa.Model.ItemImages;
import com.brarolor.videostatuslisa.Model.Utility;
import com.brarolor.videostatuslisa.MyApplication;
import com.brarolor.videostatuslisa.R;
import com.brarolor.videostatuslisa.util.Prefs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Rows come from data, whose items must be ImagesData or FooterImages; any other ItemImages
 * subclass makes getItemViewType throw.
 */
public class LoadImageMoreMyNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_FOOTER = 1;
    Context mContext;
    /**
     * The adapter reads this list by index and keeps the reference it is given; RefreshList
     * replaces it wholesale.
     */
    private ArrayList<ItemImages> data;
    ImageLoader iLoader;
    /**
     * rowOptions is what every image row uses; displayImageOptions is the caller's set, kept as
     * passed.
     */
    DisplayImageOptions rowOptions, displayImageOptions;
    int size;
    Utility utility;
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    /**
     * signatureHash is the Base64 text of the signing certificate digest; key is its first 16
     * characters at most and is read only by decValues.
     */
    String signatureHash, key;
    String imgUrl = "Tl+1MEJP20gOmvsdU/+/7fafpZXUZe3krAgDvd89DKVtVzNZbvDb0mtU2/377giK";
    Prefs prefs;


    public LoadImageMoreMyNewAdapter(ArrayList<ItemImages> data, ImageLoader iLoader, DisplayImageOptions displayImageOptions, Context mContext, int size) {
        this.data = data;
        this.mContext = mContext;
        this.iLoader = iLoader;
        this.displayImageOptions = displayImageOptions;
        // Rows show a loading icon while fetching and a no-image icon for an empty URI or a failed
        // load, cache in memory and on disk, and stretch to fill the view exactly.
        this.rowOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.load_icon)
                .showImageForEmptyUri(R.mipmap.noimage)
                .showImageOnFail(R.mipmap.noimage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

        this.size = size;
        utility = new Utility(mContext);

        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(this.mContext.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Each certificate is hashed and encoded in turn, so when there are several signatures
            // the last one's hash is kept; any lookup or digest failure is ignored and leaves
            // signatureHash as it was.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64 flag 0 is the default mode, which ends the text with a newline; trim
                // strips it. A SHA-1 digest is 20 bytes, giving 28 characters, of which the key
                // keeps the first 16.
                signatureHash = new String(Base64.encode(md.digest(), 0)).trim();
            }
        } catch (Exception e) {
        }
        // The first 16 characters of the signing certificate hash form the AES key
        key = signatureHash.substring(0, Math.min(signatureHash.length(), 16));
        prefs = new Prefs(mContext);

        // setAds reads the ad unit id from prefs, so it must run after Prefs is built.
        setAds();
    }

    @Override
    public int getItemViewType(int position) {
        // Chooses the row layout by the item's runtime class; for example an ImagesData entry
        // gives TYPE_IMAGE (0) and a FooterImages entry gives TYPE_FOOTER (1).
        if (data.get(position) instanceof ImagesData) {
            return TYPE_IMAGE;
        } else if (data.get(position) instanceof FooterImages) {
            return TYPE_FOOTER;
        }
        // Reached for an item that is neither type, including a null entry, since instanceof is
        // false for null.
        throw new RuntimeException("ItemViewType unknown");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_IMAGE gets the footer layout.
        if (viewType == TYPE_IMAGE) {
            final View dataView = LayoutInflater
                    .from(parent.getContext()).inflate(R.layout.pictureitemloadimage, parent, false);

            return new PaletteViewHolder(dataView);
        }

        final View footerView = LayoutInflater
                .from(parent.getContext()).inflate(R.layout.progress_footer, parent, false);

        return new FooterViewHolder(footerView);
    }

    /**
     * Swaps in the new list and redraws every row through a full data-set change.
     */
    public void RefreshList(ArrayList<ItemImages> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The returned type is discarded; the call only makes binding throw early for an item of
        // unknown class.
        getItemViewType(position);

        // Footer rows need no binding; only image rows get a picture and button listeners.
        if (holder instanceof PaletteViewHolder) {
            // The cast holds because PaletteViewHolder is only created for TYPE_IMAGE, which is
            // only returned for ImagesData.
            final ImagesData current = (ImagesData) data.get(position);
            // getsName supplies the image URI; every listener callback is empty, so placeholder
            // and failure icons come wholly from rowOptions.
            iLoader.displayImage(current.getsName(), ((PaletteViewHolder) holder).getIcon(), rowOptions,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {


                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {


                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });


            ((PaletteViewHolder) holder).getShareBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The interstitial shows on rows 3, 6, 9 and so on, never on row 0, and only
                    // if one has finished loading; the share then carries on at once.
                    int pos = position % 3;
                    if (pos == 0 && position > 0 && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                    // Takes the bitmap the icon is showing rather than fetching the URI again; the
                    // cast assumes the icon's drawable is a BitmapDrawable.
                    Bitmap bitmap = ((BitmapDrawable) ((PaletteViewHolder) holder).getIcon().getDrawable()).getBitmap();
                    if (bitmap != null) {
                        final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        // Quality 100 is the highest JPEG quality; the whole image is held in
                        // memory before it is written.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        // One fixed file under the external storage root is reused, so each share
                        // overwrites the previous one; the StatusVideosLisa folder must already
                        // exist, or createNewFile throws an IOException.
                        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "StatusVideosLisa/temporary_file.jpg");
                        try {
                            f.createNewFile();
                            FileOutputStream fo = new FileOutputStream(f);
                            fo.write(bytes.toByteArray());
                            fo.close();

                        } catch (IOException e) {
                            e.printStackTrace();
                            // On a write failure no share sheet opens.
                            return;
                        }

                        // The authority is the package name plus .fileprovider and must match a
                        // declared FileProvider; the read grant lets the receiving app open the
                        // content URI.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", f));
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The share text carries a store link built from this app's package name.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "Download \nVideo Status \nLatest Images \nhttps://play.google.com/store/apps/details?id=" + mContext.getPackageName());
                        mContext.startActivity(Intent.createChooser(shareIntent, "Share Image"));
                    } else {
                        // A null bitmap is reported to the user as a connection problem.
                        Toast.makeText(mContext, "Your internet connection have issue please check", Toast.LENGTH_SHORT).show();
                    }
                }
            });


            ((PaletteViewHolder) holder).getDownBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The interstitial shows on rows 5, 10, 15 and so on, when loaded.
                    int pos = position % 5;
                    if (pos == 0 && position > 0 && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                    Bitmap bitmap = ((BitmapDrawable) ((PaletteViewHolder) holder).getIcon().getDrawable()).getBitmap();
                    if (bitmap != null) {
                        Date date = new Date();
                        // The file is named img_ followed by year, month, day, hour, minute and
                        // second, so two saves within the same second use the same name and the
                        // later one overwrites the earlier.
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                        String dateFormat = format.format(date);
                        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        String fileName = "img_" + dateFormat;
                        shareIntent.setType("image/jpeg");
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        File f = new File(Environment.getExternalStorageDirectory()
                                + File.separator + "StatusVideosLisa/"
                                + fileName + ".jpg");
                        try {
                            f.createNewFile();
                            FileOutputStream fo = new FileOutputStream(f);
                            fo.write(bytes.toByteArray());
                            fo.close();
                            Toast.makeText(mContext,
                                    "Image Downloaded Successful", Toast.LENGTH_SHORT).show();
                            // Reached only after the file is written; on an IOException neither
                            // the success toast nor this dialog appears.
                            utility.showAlertDialogOpenFolder("Open", "Open Downloaded File Folder ?");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(mContext, "Your internet connection have issue please check", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            ((PaletteViewHolder) holder).getWhatsBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The interstitial shows on rows 4, 8, 12 and so on, when loaded.
                    int pos = position % 4;
                    if (pos == 0 && position > 0 && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                    Bitmap bitmap = ((BitmapDrawable) ((PaletteViewHolder) holder).getIcon().getDrawable()).getBitmap();
                    // The target package is fixed here; onClickApp handles the case where that app
                    // is missing.
                    onClickApp("com.whatsapp", bitmap);

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // The count includes the footer entry, which sits in data like any image.
        return data.size();
    }

    /**
     * Creates one interstitial for this adapter, with its unit id decrypted from preferences by
     * MyApplication.decValues, and starts the first load.
     */
    void setAds() {
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(MyApplication.decValues(prefs.getAds1()));
        adRequest = new AdRequest.Builder().build();
        try {
            // A load failure is swallowed here; isLoaded then stays false and the buttons skip the
            // ad.
            mInterstitialAd.loadAd(adRequest);
        } catch (Exception e) {
        }
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // isLoaded turns false once an ad has been shown, so a new one is requested on
                // close to have it ready for the next qualifying click.
                mInterstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

    }


    public class ExtraView extends RecyclerView.ViewHolder {

        public ExtraView(View itemView) {
            super(itemView);

        }
    }

    /**
     * Holds the picture and its share, save and send buttons, looked up once for each inflated
     * row.
     */
    public class PaletteViewHolder extends RecyclerView.ViewHolder {
        ImageView icon, btnShare, btnDown, btnWhats;

        public PaletteViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.img_list_icon);
            btnShare = view.findViewById(R.id.btnShare);
            btnDown = view.findViewById(R.id.btnDown);
            btnWhats = view.findViewById(R.id.btnWhats);
        }

        public ImageView getIcon() {
            return icon;

        }

        public ImageView getShareBtn() {
            return btnShare;

        }

        public ImageView getDownBtn() {
            return btnDown;
        }

        public ImageView getWhatsBtn() {
            return btnWhats;
        }
    }


    /**
     * Footer row holding a SpinKit spinner, created for the FooterImages entry.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        private SpinKitView progressBar;

        public SpinKitView getProgressBar() {
            return progressBar;
        }

        public FooterViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.spin_kit);
        }
    }

    /**
     * Saves the bitmap into the device's image store, then sends it to package pname through a
     * chooser restricted to that package.
     */
    public void onClickApp(String pname, Bitmap bitmap) {
        PackageManager pm = mContext.getPackageManager();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // insertImage adds the picture to the shared gallery under the title Title on every
            // call, before the installed-app check, so it is stored even when sending fails.
            String myJpgPath = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, "Title", null);

            Uri myJpgUri = Uri.parse(myJpgPath);

            // Throws if the target app is not installed
            pm.getPackageInfo(pname, PackageManager.GET_META_DATA);
            Intent openApp = new Intent(Intent.ACTION_SEND);
            openApp.setType("image/*");
            openApp.setPackage(pname);
            openApp.putExtra(android.content.Intent.EXTRA_STREAM, myJpgUri);
            openApp.putExtra(Intent.EXTRA_TEXT, "Download \nVideo Status \nLatest Images \nhttps://play.google.com/store/apps/details?id=" + mContext.getPackageName());
            mContext.startActivity(Intent.createChooser(openApp, "Share with"));
        } catch (Exception e) {
            // Every failure lands here, including a null bitmap or a failed gallery insert, and
            // each one shows the same not-installed message.
            Toast.makeText(mContext, "App not Installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decrypts a Base64 AES string, using the UTF-8 bytes of key as the cipher key; a 16-character
     * ASCII key gives a 128-bit key. Returns null on any failure, such as a wrong key or bad
     * padding.
     */
    String decValues(String strEnc) {
        String decKey = key;
        try {
            SecretKeySpec skeyspec = new SecretKeySpec(decKey.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeyspec);
            byte[] decrypted = cipher.doFinal(new BASE64Decoder().decodeBuffer(strEnc));
            return new String(decrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
