package engineer.jsp.rmtonline.util;

import android.content.Context;

/**
 * 按名称取资源 id（库的布局、控件、图片、颜色由宿主应用提供）
 */
public class ResourceIds {

    private static int get(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getDrawableId(Context context, String name) {
        return get(context, name, "drawable");
    }

    public static int getColorId(Context context, String name) {
        return get(context, name, "color");
    }
}
