/*
 * Builds the GL program at construction: both shaders are compiled, attached and linked, and the
 * attribute and uniform locations are then looked up by name and kept in final fields. Each vertex
 * carries a 2D position, texture coordinates and an RGBA colour, and each fragment is the texture
 * sample multiplied by that colour. Construction makes GL calls, so it must run on a thread with a
 * current GL context.
 */
package unnamed;

import android.opengl.GLES20;

/**
 * The textured, coloured 2D program that MeshBatch draws with, projected by uMatrix.
 */
public final class ShaderProgram {
    public static int currentProgram;

    /**
     * z is fixed at 0 and w at 1, so uMatrix alone maps the 2D positions to clip space.
     */
    private static final String VERTEX = "uniform mat4 uMatrix;attribute vec2 aPosition;attribute vec2 aTexCoord;"
            + "attribute vec4 aColor;varying vec2 vTexCoord;varying vec4 vColor;"
            + "void main(){vTexCoord=aTexCoord;vColor=aColor;gl_Position=uMatrix*vec4(aPosition,0.0,1.0);}";
    /**
     * GLSL ES fragment shaders have no default float precision, so the precision statement must
     * come before any float is used.
     */
    private static final String FRAGMENT = "precision mediump float;uniform sampler2D uTexture;varying vec2 vTexCoord;"
            + "varying vec4 vColor;void main(){gl_FragColor=texture2D(uTexture,vTexCoord)*vColor;}";

    public final int programId;
    public final int positionHandle;
    public final int texCoordHandle;
    public final int colorHandle;
    public final int samplerHandle;
    public final int matrixHandle;

    public ShaderProgram() {
        programId = GLES20.glCreateProgram();
        GLES20.glAttachShader(programId, compile(GLES20.GL_VERTEX_SHADER, VERTEX));
        GLES20.glAttachShader(programId, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
        GLES20.glLinkProgram(programId);
        positionHandle = GLES20.glGetAttribLocation(programId, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(programId, "aTexCoord");
        colorHandle = GLES20.glGetAttribLocation(programId, "aColor");
        samplerHandle = GLES20.glGetUniformLocation(programId, "uTexture");
        matrixHandle = GLES20.glGetUniformLocation(programId, "uMatrix");
        currentProgram = 0;
    }

    /**
     * Returns the shader object's id so the constructor can attach it to the program.
     */
    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
