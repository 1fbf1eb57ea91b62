/*
 * Reads one constraint state from the attributes of the parser's current XML tag: four margins and
 * a referenced layout id. When that id names a layout resource, the layout is inflated and its
 * ConstraintLayout constraints are cloned into constraintSet. Each field keeps its default (NaN
 * margins, layoutId -1, null constraintSet) unless its attribute is present.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.xmlpull.v1.XmlPullParser;

public class ConstraintStateParser {
    /**
     * NaN means the attribute was absent, which keeps a missing margin distinct from an explicit
     * zero.
     */
    public float startMargin = Float.NaN;
    public float topMargin = Float.NaN;
    public float endMargin = Float.NaN;
    public float bottomMargin = Float.NaN;

    public int layoutId = -1;
    /** The constraints cloned from the referenced layout, if any. */
    public AttrValues constraintSet;

    public ConstraintStateParser(Context context, XmlPullParser parser) {
        // getIndexCount and getIndex report only the attributes present on the tag, so the loop
        // visits just those; each index is a position in variantAttrs.
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), InterpolatorFactory.variantAttrs);

        int indexCount = a.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = a.getIndex(i);
            if (attr == 0) {
                layoutId = a.getResourceId(attr, layoutId);

                String type = context.getResources().getResourceTypeName(layoutId);
                context.getResources().getResourceName(layoutId);
                // Only layout resources are inflated. Their ConstraintLayout is cloned into
                // constraintSet.
                if ("layout".equals(type)) {
                    AttrValues attributes = new AttrValues();
                    // The inflated root is cast to ConstraintLayout, so a layout whose root is
                    // another view type throws ClassCastException here.
                    ConstraintLayout cl = (ConstraintLayout) LayoutInflater.from(context).inflate(layoutId, null);
                    attributes.cloneFrom(cl);
                    constraintSet = attributes;
                }
            } else if (attr == 1) {
                bottomMargin = a.getDimension(attr, bottomMargin);
            } else if (attr == 2) {
                topMargin = a.getDimension(attr, topMargin);
            } else if (attr == 3) {
                endMargin = a.getDimension(attr, endMargin);
            } else if (attr == 4) {
                startMargin = a.getDimension(attr, startMargin);
            } else {
                Log.v("ConstraintLayoutStates", "Unknown tag");
            }
        }
        // The TypedArray must be recycled only after every read is done.
        a.recycle();

    }
}
