// Stand-in for ub.r_2, an R8-renamed library class that could not be identified (RateContractorActivity
// only constructs it with no arguments and never reads it).
package ub;

public final class r_2 {
}
