/*
 * The native side of com.garneto.pcmspeex.Speex over libspeex: 16 kHz wideband, 16-bit mono PCM
 * as PCMRecoder records it. encode writes a .spx file as a run of frames, each one byte giving
 * its length and then that many bytes of Speex bits; decode reads that back to PCM.
 */
#include <jni.h>
#include <speex/speex.h>
#include <stdio.h>
#include <string.h>

#define MAX_FRAME_BYTES 255

/* The encoder's quality, set by open; -1 while the codec is closed. */
static int quality = -1;

static void throwIO(JNIEnv *env, const char *msg)
{
	(*env)->ThrowNew(env, (*env)->FindClass(env, "java/io/IOException"), msg);
}

/* Opens the two files, or throws and returns 0. */
static int openFiles(JNIEnv *env, jstring inPath, jstring outPath, FILE **in, FILE **out)
{
	const char *inName = (*env)->GetStringUTFChars(env, inPath, NULL);
	const char *outName = (*env)->GetStringUTFChars(env, outPath, NULL);
	*in = fopen(inName, "rb");
	*out = *in ? fopen(outName, "wb") : NULL;
	if (!*out) {
		char msg[1024];
		snprintf(msg, sizeof msg, "can't open %s", *in ? outName : inName);
		if (*in)
			fclose(*in);
		throwIO(env, msg);
	}
	(*env)->ReleaseStringUTFChars(env, inPath, inName);
	(*env)->ReleaseStringUTFChars(env, outPath, outName);
	return *out != NULL;
}

JNIEXPORT jint JNICALL Java_com_garneto_pcmspeex_Speex_open(JNIEnv *env, jclass cls, jint compression)
{
	quality = compression;
	return 0;
}

JNIEXPORT jint JNICALL Java_com_garneto_pcmspeex_Speex_getFrameSize(JNIEnv *env, jclass cls)
{
	int frameSize;
	speex_mode_query(&speex_wb_mode, SPEEX_MODE_FRAME_SIZE, &frameSize);
	return frameSize;
}

JNIEXPORT void JNICALL Java_com_garneto_pcmspeex_Speex_close(JNIEnv *env, jclass cls)
{
	quality = -1;
}

/* Returns the number of frames written; a short last frame is padded with silence. */
JNIEXPORT jint JNICALL Java_com_garneto_pcmspeex_Speex_encode(JNIEnv *env, jclass cls,
		jstring srcFile, jstring desFile)
{
	FILE *in, *out;
	if (quality < 0) {
		throwIO(env, "speex is not open");
		return -1;
	}
	if (!openFiles(env, srcFile, desFile, &in, &out))
		return -1;
	void *state = speex_encoder_init(&speex_wb_mode);
	int frameSize, q = quality, frames = 0;
	speex_encoder_ctl(state, SPEEX_SET_QUALITY, &q);
	speex_encoder_ctl(state, SPEEX_GET_FRAME_SIZE, &frameSize);
	SpeexBits bits;
	speex_bits_init(&bits);
	spx_int16_t pcm[frameSize];
	char data[MAX_FRAME_BYTES];
	size_t got;
	while ((got = fread(pcm, sizeof *pcm, frameSize, in)) > 0) {
		memset(pcm + got, 0, (frameSize - got) * sizeof *pcm);
		speex_bits_reset(&bits);
		speex_encode_int(state, pcm, &bits);
		int n = speex_bits_write(&bits, data, sizeof data);
		fputc(n, out);
		fwrite(data, 1, n, out);
		frames++;
	}
	speex_bits_destroy(&bits);
	speex_encoder_destroy(state);
	fclose(in);
	fclose(out);
	return frames;
}

/* Returns the number of frames decoded; a cut-off last frame is dropped. */
JNIEXPORT jint JNICALL Java_com_garneto_pcmspeex_Speex_decode(JNIEnv *env, jclass cls,
		jstring inputFile, jstring outputFile)
{
	FILE *in, *out;
	if (!openFiles(env, inputFile, outputFile, &in, &out))
		return -1;
	void *state = speex_decoder_init(&speex_wb_mode);
	int frameSize, frames = 0, n;
	speex_decoder_ctl(state, SPEEX_GET_FRAME_SIZE, &frameSize);
	SpeexBits bits;
	speex_bits_init(&bits);
	spx_int16_t pcm[frameSize];
	char data[MAX_FRAME_BYTES];
	while ((n = fgetc(in)) != EOF && fread(data, 1, n, in) == (size_t) n) {
		speex_bits_read_from(&bits, data, n);
		speex_decode_int(state, &bits, pcm);
		fwrite(pcm, sizeof *pcm, frameSize, out);
		frames++;
	}
	speex_bits_destroy(&bits);
	speex_decoder_destroy(state);
	fclose(in);
	fclose(out);
	return frames;
}
