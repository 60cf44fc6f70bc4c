// Effect: the spectrum as vertical bars from the bottom, low frequencies on the left.
precision mediump float;
uniform vec3 iResolution;
uniform float iTime;
uniform int iFrame;
uniform sampler2D iChannel0;
uniform vec3 iChannelResolution[4];
varying vec2 fragCoordUv;

void main() {
    float bar = texture2D(iChannel0, vec2(fragCoordUv.x, 0.25)).r;
    float inBar = step(fragCoordUv.y, bar);
    vec3 colour = mix(vec3(0.2, 0.9, 0.4), vec3(1.0, 0.8, 0.1), fragCoordUv.y);
    gl_FragColor = vec4(colour * inBar, 1.0);
}
