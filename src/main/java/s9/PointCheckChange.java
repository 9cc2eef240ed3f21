package s9;

import androidx.compose.runtime.MutableState;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A point's checkbox: ticking adds the point's id to the selected set, unticking removes it. The list
 * (0, 1 weaknesses; 2, 3 strengths) only tells the handlers apart.
 */
public final class PointCheckChange implements Function1 {
    private final int pointId;
    private final int list;
    private final MutableState selected;

    public PointCheckChange(int pointId, int list, MutableState selected) {
        this.pointId = pointId;
        this.list = list;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object checked) {
        // A copy gives the state a new object; changing the old set in place would compare equal
        // and not recompose. LinkedHashSet keeps the ticking order.
        Set<Object> ids = new LinkedHashSet<>((Set<?>) selected.getValue());
        // pointId is boxed to Integer. Adding an id already present, or removing one that is
        // absent, leaves the set as it was.
        if ((Boolean) checked) ids.add(pointId);
        else ids.remove(pointId);
        selected.setValue(ids);
        return Unit.INSTANCE;
    }
}
