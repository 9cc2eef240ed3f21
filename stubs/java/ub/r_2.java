// Stand-in for a library class that could not be identified (RateContractorActivity only constructs it
// with no arguments and never reads it).
package ub;

public final class r_2 {
}
