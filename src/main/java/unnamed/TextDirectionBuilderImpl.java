/*
 * Sets a StaticLayout.Builder's text direction to the heuristic from the TextView's
 * getTextDirectionHeuristic. ReflectionUtils calls the method by name, with FIRSTSTRONG_LTR passed
 * as the default value.
 */
package unnamed;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextDirectionBuilderImpl extends HtmlParser {
  @Override
  public void configureLayoutBuilder(StaticLayout.Builder builder, TextView textView) {
    TextDirectionHeuristic textDir = (TextDirectionHeuristic) 
        ReflectionUtils.invokeWithDefault(
            textView,
            "getTextDirectionHeuristic",
            TextDirectionHeuristics.FIRSTSTRONG_LTR);
    builder.setTextDirection(textDir);
  }
}
