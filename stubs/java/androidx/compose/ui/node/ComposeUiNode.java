// Stand-in for androidx.compose.ui.node.ComposeUiNode and its Companion: the node constructor and the
// property setters (SetCompositeKeyHash, SetMeasurePolicy, SetModifier, SetResolvedCompositionLocals) that
// the stand-in composer tells apart by identity.
package androidx.compose.ui.node;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeUiNode {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Here no node is built and no setter sets anything; Compose's do both.
         */
        private static final Function0 CONSTRUCTOR = () -> null;
        private static final Function2 KEY_HASH = (node, value) -> Unit.INSTANCE,
                MEASURE_POLICY = (node, value) -> Unit.INSTANCE, MODIFIER = (node, value) -> Unit.INSTANCE,
                LOCALS = (node, value) -> Unit.INSTANCE;

        public Function0 getConstructor() {
            return CONSTRUCTOR;
        }

        public Function2 getSetCompositeKeyHash() {
            return KEY_HASH;
        }

        public Function2 getSetMeasurePolicy() {
            return MEASURE_POLICY;
        }

        public Function2 getSetModifier() {
            return MODIFIER;
        }

        public Function2 getSetResolvedCompositionLocals() {
            return LOCALS;
        }
    }
}
