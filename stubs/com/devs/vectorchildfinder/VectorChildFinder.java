/*
 * Stand-in for com.devs.vectorchildfinder.VectorChildFinder (com.github.devsideal:VectorChildFinder),
 * which isn't served by any registry reachable here. It does the library's work with androidx's
 * VectorDrawableCompat: it inflates the vector into the view and recolours its named paths.
 * VectorDrawableCompat.create() only wraps the platform drawable on API 24 and up, which leaves
 * no path tree to search, so the vector is inflated with createFromXmlInner (what create() does
 * below API 24). Paths are looked up and recoloured through VectorDrawableCompat's
 * package-private members (getTargetByName, VFullPath.setFillColor/setStrokeColor) by reflection.
 */
package com.devs.vectorchildfinder;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.lang.reflect.Method;

public class VectorChildFinder {
    private final VectorDrawableCompat drawable;
    private final ImageView imageView;

    public VectorChildFinder(Context context, int vectorRes, ImageView imageView) {
        this.drawable = inflate(context.getResources(), vectorRes, context.getTheme());
        this.imageView = imageView;
        // The drawable caches its rendering; without this a colour set after the first draw
        // would not show.
        call(VectorDrawableCompat.class, drawable, "setAllowCaching", boolean.class, false);
        imageView.setImageDrawable(drawable);
    }

    /** The path with this android:name, or null when the vector has no such path. */
    public VFullPath findPathByName(String name) {
        Object target = call(VectorDrawableCompat.class, drawable, "getTargetByName", String.class, name);
        if (target == null || !target.getClass().getName().endsWith("$VFullPath")) {
            return null;
        }
        return new VFullPath(target, imageView);
    }

    /** A path of the vector; colour changes redraw the view. */
    public static final class VFullPath {
        private final Object path;
        private final ImageView imageView;

        private VFullPath(Object path, ImageView imageView) {
            this.path = path;
            this.imageView = imageView;
        }

        public void setFillColor(int color) {
            call(path.getClass(), path, "setFillColor", int.class, color);
            // Redraws the view itself, whereas with the library the caller calls
            // imageView.invalidate() after a colour change.
            imageView.invalidate();
        }

        public void setStrokeColor(int color) {
            call(path.getClass(), path, "setStrokeColor", int.class, color);
            imageView.invalidate();
        }
    }

    private static VectorDrawableCompat inflate(Resources resources, int id, Resources.Theme theme) {
        try (XmlResourceParser parser = resources.getXml(id)) {
            int type = parser.next();
            while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                type = parser.next();
            }
            if (type != XmlPullParser.START_TAG) {
                throw new XmlPullParserException("No start tag found");
            }
            return VectorDrawableCompat.createFromXmlInner(resources, parser, Xml.asAttributeSet(parser), theme);
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Cannot inflate vector drawable " + id, e);
        }
    }

    private static Object call(Class<?> type, Object target, String name, Class<?> parameterType, Object argument) {
        try {
            Method method = type.getDeclaredMethod(name, parameterType);
            method.setAccessible(true);
            return method.invoke(target, argument);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot call VectorDrawableCompat member " + name, e);
        }
    }
}
