/*
 * Declares one accessor, getVideoController, returning an e4.rq instance.
 */
package k3;

import e4.rq;

public interface s_2 {

    rq getVideoController();
}
