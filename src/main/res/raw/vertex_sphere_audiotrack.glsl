// Effect: a ring around the centre whose radius at each angle follows the spectrum bar there.
precision mediump float;
uniform vec3 iResolution;
uniform float iTime;
uniform int iFrame;
uniform sampler2D iChannel0;
uniform vec3 iChannelResolution[4];
varying vec2 fragCoordUv;

void main() {
    vec2 p = (fragCoordUv - 0.5) * iResolution.xy / min(iResolution.x, iResolution.y);
    float angle = atan(p.y, p.x) / 6.2831853 + 0.5;
    float bar = texture2D(iChannel0, vec2(angle, 0.25)).r;
    float radius = 0.2 + 0.25 * bar;
    float ring = smoothstep(0.02, 0.0, abs(length(p) - radius));
    vec3 colour = mix(vec3(0.1, 0.5, 1.0), vec3(1.0, 0.3, 0.2), bar);
    gl_FragColor = vec4(colour * ring, 1.0);
}
