package s9;

import java.util.LinkedHashSet;
import java.util.Set;

import v0.w0_2;

/**
 * A point's checkbox: ticking adds the point's id to the selected set, unticking removes it. The list
 * (0, 1 weaknesses; 2, 3 strengths) only tells the handlers apart.
 */
public final class i implements za.c_2 {
    private final int pointId;
    private final int list;
    private final w0_2 selected;

    public i(int pointId, int list, w0_2 selected) {
        this.pointId = pointId;
        this.list = list;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object checked) {
        Set<Object> ids = new LinkedHashSet<>((Set<?>) selected.getValue());
        if ((Boolean) checked) ids.add(pointId);
        else ids.remove(pointId);
        selected.setValue(ids);
        return ma.o_2.a;
    }
}
