// Full-screen quad: passes the texture coordinate on to the effect's fragment shader.
attribute vec2 position;
attribute vec2 uv;
varying vec2 fragCoordUv;

void main() {
    fragCoordUv = uv;
    gl_Position = vec4(position, 0.0, 1.0);
}
