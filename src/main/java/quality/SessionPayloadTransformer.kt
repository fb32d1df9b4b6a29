package quality

import com.google.android.datatransport.Transformer

/** Encodes a session event for the transport of [logger] as JSON bytes. */
class SessionPayloadTransformer(val logger: Any) : Transformer<SessionEvent, ByteArray> {
    override fun apply(input: SessionEvent): ByteArray = input.payload.toString().toByteArray()
}
