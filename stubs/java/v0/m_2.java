// Stand-in for androidx.compose.runtime.Composer.Companion.Empty (R8 name v0.m_2.a).
package v0;

public final class m_2 {
    public static final s0_2 a = new s0_2();
}
