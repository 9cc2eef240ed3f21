// Stand-in for androidx.compose.runtime.State (R8 name v0.j2_2).
package v0;

public interface j2_2 {
    Object getValue();
}
