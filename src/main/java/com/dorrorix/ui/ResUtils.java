/*
 * Loads resources from an extra APK packaged in the app's assets as 2.apk. init copies that asset
 * into the app's files directory. It then builds a separate Resources object on an AssetManager
 * that reflection points at the copy. The lookup helpers resolve names in those Resources under
 * package com.dorrorix.progressbar, so init must run before any of them, or proxyRes and ctx are
 * null. getResourceId instead reflects over a compiled R class of that package, which serves the
 * styleable lookups.
 */
package com.dorrorix.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.Log;

import org.joor.Reflect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;

public class ResUtils {

    /**
     * Absolute path of the copied APK; init sets it before getResources reads it.
     */
    private String proxyFilePath = "";

    private Resources proxyRes = null;
    private String packageName = null;
    private Context ctx = null;
    private static ResUtils instance = null;
    private File file;

    private ResUtils() {
    }

    /**
     * synchronized keeps concurrent first calls from creating two instances; init must still be
     * called separately.
     */
    public synchronized static ResUtils getInstance() {
        if (instance == null) {
            instance = new ResUtils();
        }
        return instance;
    }

    @SuppressLint("NewApi")
    public void init(Context ctx) {

        // Rewritten on every init, so the file always matches the packaged asset.
        file = new File(ctx.getFilesDir().getAbsolutePath() + File.separator + "2.apk");
        try {
            if (!file.getParentFile().exists()) {

                file.getParentFile().mkdirs();
            }

            try (InputStream is = ctx.getAssets().open("2.apk");
                    FileOutputStream fos = new FileOutputStream(file)) {
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                byte[] buf = new byte[1024];
                int len = 0;
                while ((len = is.read(buf)) != -1) {

                    fos.write(buf, 0, len);
                }
            }
            // Grants write permission to the owner only.
            file.setWritable(true, true);
        } catch (Exception e) {
            // A failed copy is only logged, and init goes on to build Resources from the same
            // path.
            Log.d("DORRORIX", "Exception:" + e.getMessage());
            e.printStackTrace();
        }

        proxyFilePath = file.getAbsolutePath();
        Log.d("DORRORIX", "proxyFilePath:" + proxyFilePath);
        this.ctx = ctx;
        this.packageName = "com.dorrorix.progressbar";
        // Builds proxyRes now so that the lookup helpers can use it.
        getResources();
    }

    public Resources getResources() {
        // Cached after the first success. A failure leaves it null, so the next call tries again.
        if (proxyRes == null) {

            try {

                AssetManager assetManager = AssetManager.class.newInstance();
                final Reflect on = Reflect.on(assetManager);
                // addAssetPath is not public API, so it is invoked through jOOR's Reflect.
                on.call("addAssetPath", proxyFilePath);
                // Shares display metrics and configuration with the host context, so density and
                // locale match the app.
                proxyRes = new Resources(assetManager,
                        ctx.getResources().getDisplayMetrics(), ctx.getResources()
                        .getConfiguration());
            } catch (Exception e) {
                e.printStackTrace();
                proxyRes = null;
            }
        }
        return proxyRes;
    }

    public int getLayoutId(String name) {
        // getIdentifier returns 0 when no resource of that name and type exists.
        return proxyRes.getIdentifier(name, "layout", packageName);
    }

    public int getStringId(String name) {
        return proxyRes.getIdentifier(name, "string", packageName);
    }

    public int getDrawableId(String name) {
        return proxyRes.getIdentifier(name, "drawable", packageName);
    }

    public int getStyleId(String name) {
        return proxyRes.getIdentifier(name, "style", packageName);
    }

    public int getId(String name) {
        return proxyRes.getIdentifier(name, "id", packageName);
    }

    public int getColorId(String name) {
        return proxyRes.getIdentifier(name, "color", packageName);
    }

    public int getArrayId(String name) {
        return proxyRes.getIdentifier(name, "array", packageName);
    }

    public String getString(int id) {
        return proxyRes.getString(id);
    }

    public XmlResourceParser getLayOut(int id) {
        return proxyRes.getLayout(id);
    }

    public Object getResourceId(String resName, String defType) {
        Object id = null;
        // Nested classes such as R.layout are matched by their simple name against defType.
        String resPackName = packageName + ".R";
        try {
            Class clz = Class.forName(resPackName);
            Class[] cls = clz.getClasses();
            for (Class cl : cls) {
                String clName = cl.getSimpleName();
                if (clName.equals(defType)) {
                    Field[] f = cl.getFields();
                    for (Field fd : f) {
                        String fdName = fd.getName();
                        if (fdName.equals(resName)) {
                            // Static field, so the instance argument is null. The value is an
                            // Integer, or an int[] for styleable arrays.
                            id = fd.get(null);
                            break;
                        }
                    }
                }

                // Leaves the outer loop once a match is found.
                if (id != null)
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the class, nested type or field is missing, since exceptions are only printed.
        return id;
    }

    //得到自定义样式的属性
    public int getStyleableId(String styleName) {
        // Unboxing a null result throws NullPointerException, so the name must exist.
        return (Integer) getResourceId(styleName, "styleable");
    }

    public int[] getStyleableIdArray(String styleName) {
        return (int[]) getResourceId(styleName, "styleable");
    }

    public XmlResourceParser getLayout(String name) {
        // Resolves the id through the R class rather than getIdentifier, then reads it from
        // proxyRes.
        int id = (Integer) getResourceId(name, "layout");
        return proxyRes.getLayout(id);
    }

    public Drawable getDrawable(String name) {
        return proxyRes.getDrawable(getDrawableId(name));
    }
}
