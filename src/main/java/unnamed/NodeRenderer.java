/*
 * An immutable bundle of the shader program, texture cache and sprite material used to draw one
 * scene node.
 */
package unnamed;

/**
 * How a node is drawn: the program, the texture cache and the sprite whose image it shows.
 */
public final class NodeRenderer {
    public final ShaderProgram shader;
    public final TextureCache textures;
    public final WhipSprite material;

    public NodeRenderer(ShaderProgram shader, TextureCache textures, WhipSprite material) {
        this.shader = shader;
        this.textures = textures;
        this.material = material;
    }
}
