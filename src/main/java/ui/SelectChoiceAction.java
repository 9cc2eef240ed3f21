package ui;

/**
 * A choice button's click: reports the choice's index.
 */
public final class SelectChoiceAction implements za.a_2 {
    private final int index;
    private final za.c_2 onSelect;

    public SelectChoiceAction(int index, int action, za.c_2 onSelect) {
        this.index = index;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        onSelect.invoke(index);
        return ma.o_2.a;
    }
}
