/*
 * Builds a ProactiveMessageJwtDecoder for Dagger: get() pulls the current Json instance from the
 * injected provider and hands it to newInstance, so each call yields a new decoder.
 */
package zendesk.android.internal.proactivemessaging.campaigntriggerservice.model.jwt;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JwtModelFactory implements Factory<ProactiveMessageJwtDecoder> {
  /**
   * Read on every get(); this factory keeps no decoder of its own.
   */
  private final Provider<kotlinx.serialization.json.Json> jsonProvider;

  public JwtModelFactory(Provider<kotlinx.serialization.json.Json> jsonProvider) {
    this.jsonProvider = jsonProvider;
  }

  @Override
  public ProactiveMessageJwtDecoder get() {
    return newInstance(jsonProvider.get());
  }

  public static JwtModelFactory create(Provider<kotlinx.serialization.json.Json> jsonProvider) {
    return new JwtModelFactory(jsonProvider);
  }

  public static ProactiveMessageJwtDecoder newInstance(kotlinx.serialization.json.Json json) {
    return new ProactiveMessageJwtDecoder(json);
  }
}
