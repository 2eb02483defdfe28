package app.decoder;

/** The buffer a media sample is read into. */
public class DecoderInput {
}
