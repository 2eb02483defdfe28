// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: the owner of
// the ad choices dialog (CompositeDismissCallback only holds it). It has no members.
package com.my.target;

public class I_2 {
}
