/*
 * Hands an image request on to the rest of Coil's interceptor chain and returns its result.
 */
package app.imageloader

import coil.intercept.Interceptor
import coil.request.ImageRequest
import coil.request.ImageResult

/**
 * Inlined, so the call to proceed runs inside the caller's own suspend frame.
 */
internal suspend inline fun Interceptor.Chain.executeChain(request: ImageRequest): ImageResult {
    return proceed(request)
}
