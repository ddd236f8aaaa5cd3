package app.imageloader

import j0.c
import n0.i_2
import n0.j_2

/**
 * Inlined, so the call to i runs inside the caller's own suspend frame.
 */
internal suspend inline fun c.executeChain(request: i_2): j_2 {
    return i(request)
}
