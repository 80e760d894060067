/*
 * Looks up resource ids and styleable values in the host package by name, and reports the outcome
 * of a head-image upload. Id lookups ask Resources.getIdentifier first and fall back to reading
 * the generated R$type class by reflection. Styleable lookups scan the nested classes of R and use
 * the same fallback. The instance callbacks delete the temporary file on failure, store the
 * returned URL on success, and then notify the listener.
 */
package engineer.jsp.rmtonline.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import engineer.jsp.rmtonline.preference.ParamPreference;

import java.io.File;
import java.lang.reflect.Field;

public class HeadImageUploader{

 Activity activity;

 Util.onReplaceHeadImagResult resultListener;

 File tempFile;


 public HeadImageUploader(){
}

    /**
     * tempFile must be non-null before onUploadFailed runs, since it is used there without a
     * check; the listener may be null.
     */
    HeadImageUploader(Activity activity, Util.onReplaceHeadImagResult listener, File tempFile){
  this.activity = activity;
  this.resultListener = listener;
  this.tempFile = tempFile;
 }

    /**
     * Returns the static field called name from the nested R class whose simple name is cls, or
     * null when neither this scan nor the R$cls fallback finds it.
     */
    private static Object findResource(Context context, String name, String cls) {
        Object localObject = null;
        try {
            for (Class<?> localClass : Class.forName(context.getPackageName() + ".R").getClasses()) {
                if (localClass.getSimpleName().equals(cls)) {
                    Field[] allFields = localClass.getFields();
                    for (Field rField : allFields) {
                        if (rField.getName().equals(name)) {
                            // The field is static, so the object argument is ignored. The break
                            // ends only the field loop; the outer loop keeps checking the other
                            // nested classes.
                            localObject = rField.get(localClass);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // fall back to looking up the nested R$cls class directly
            if (localObject == null) {
                // Runs after an exception as well, so a failed scan still gets the direct lookup.
                localObject = findRClassField(context, cls, name);
            }
        }
        return localObject;
    }
    public static int[] getStyleableArray(Context context, String name) {
        Object localObject = findResource(context, name, "styleable");
        return (int[]) localObject;
    }

    /**
     * Casts the lookup result to Integer, so the named styleable entry must be an int field, such
     * as an attribute index.
     */
    public static int getStyleableInt(Context context, String name) {
        Object localObject = findResource(context, name, "styleable");
        return (Integer) localObject;
    }

    private static Object findRClassField(Context context, String cls, String name) {
        Class<?> clazz = null;
        Object localobj = null;
        String fullname = context.getPackageName();
        try {
            clazz = Class.forName(fullname + ".R$" + cls);
            String tempcls = clazz.getName();
            // For a package com.a, the name com.a.R$id splits on the dollar sign into com.a.R and
            // id; the second part must equal cls, or the class is discarded.
            String strs[] = tempcls.split("\\$");
            tempcls = strs[1];
            if (!tempcls.equals(cls)) {
                clazz = null;
            }
            Field field = null;
            // The field value is read twice. A null value leaves localobj null, and every caught
            // reflection failure is printed and also yields null.
            if (clazz != null && clazz.getField(name).get(clazz) != null) {
                field = clazz.getField(name);
                localobj = field.get(clazz);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return localobj;
    }

    public static int getId(Context context, String name) {
        return getResourceId(context, name, "id");
    }

    /**
     * getIdentifier returns 0 for an unknown name, and only then is R$cls read by reflection,
     * which returns -1 if it also fails. For example, getLayoutId(ctx, "main") looks up
     * layout/main this way.
     */
    private static int getResourceId(Context context, String name, String cls) {
        Resources localResources = context.getResources();
        int res = localResources.getIdentifier(name, cls, context.getPackageName());

        if (res <= 0) {
            res = findRClassInt(context, cls, name);
        }
        return res;
    }

    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, name, "layout");
    }

    private static int findRClassInt(Context context, String cls, String name) {
        Class<?> clazz = null;
        String fullname = context.getPackageName();
        // Stays -1 whenever the class or field is missing, so callers see -1 rather than 0 for a
        // name that neither path finds.
        int resid = -1;
        try {
            clazz = Class.forName(fullname + ".R$" + cls);
            String tempcls = clazz.getName();
            String strs[] = tempcls.split("\\$");
            tempcls = strs[1];
            if (!tempcls.equals(cls)) {
                clazz = null;
            }
            Field field = null;
            if (clazz != null) {
                field = clazz.getField(name);
                resid = field.getInt(clazz);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        return resid;
    }

    public static int getStringId(Context context, String name) {
        return getResourceId(context, name, "string");
    }

    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, name, "drawable");
    }

    public static int getColorId(Context context, String name) {
        return getResourceId(context, name, "color");
    }

    public static int getStyleId(Context context, String name) {
        return getResourceId(context, name, "style");
    }

    public static int getAnimId(Context context, String name) {
        return getResourceId(context, name, "anim");
    }

    public static int getArrayId(Context context, String name) {
        return getResourceId(context, name, "array");
    }

    public static int getRawId(Context context, String name) {
        return getResourceId(context, name, "raw");
    }

    private static int getMipmapId(Context context, String name) {
        return getResourceId(context, name, "mipmap");
    }

    private static int getDimenId(Context context, String name) {
        return getResourceId(context, name, "dimen");
    }

    private static int getAttrId(Context context, String name) {
        return getResourceId(context, name, "attr");
    }

    private static int getIntegerId(Context context, String name) {
        return getResourceId(context, name, "integer");
    }

    private static int getBoolId(Context context, String name) {
        return getResourceId(context, name, "bool");
    }

    public void onStart() {

 }

    /**
     * Deletes the temporary image first, then tells the listener that the replacement failed.
     */
    public void onUploadFailed() {
  if(tempFile.exists()){
            tempFile.delete();
        }
        if(resultListener!=null) {
            resultListener.onFailed();
        }
 }

    /**
     * A null or empty URL is not stored, but the listener still gets onSuccess.
     */
    public void onUploadSuccess(String url) {
        if(!TextUtils.isEmpty(url)){
            ParamPreference.getParamPreference(activity).setHeadImgUrl(url);
        }
   if(resultListener!=null) {
            resultListener.onSuccess();
        }

 }

    public void onFinish() {

 }

}
