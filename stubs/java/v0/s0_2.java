// Stand-in for the class of Composer.Empty, the "nothing remembered yet" value (R8 name v0.s0_2).
package v0;

public final class s0_2 {
}
