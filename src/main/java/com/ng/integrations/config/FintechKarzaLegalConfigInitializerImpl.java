/*
 * Builds the configuration beans for the legal integration at startup. One bean queries the config
 * repository for every entry whose name starts with the karza.legal prefix and loads them into a
 * name-to-value map. The other builds a RestTemplate factory from the shared builder and that same
 * map.
 */
package com.ng.integrations.config;

import com.ng.integrations.commons.rest.RestTemplateFactory;
import com.ng.integrations.commons.utilities.FintechConfigurationProperties;
import com.ng.integrations.constant.LegalConstants;
import com.ng.integrations.event.model.FintechConfig;
import com.ng.integrations.event.repo.FintechConfigurationRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class FintechKarzaLegalConfigInitializerImpl {
  private static final Logger log = LoggerFactory.getLogger(FintechKarzaLegalConfigInitializerImpl.class);
	
	@Autowired
	private FintechConfigurationRepository repository;
	
  @Autowired
  private RestTemplateBuilder builder;

  @Bean(name = "FintechKarzaLegalConfigurationProperties")
  public FintechConfigurationProperties getFintechKarzaLegalConfigurationProperties() {
    FintechConfigurationProperties configProperties = new FintechConfigurationProperties();

    List<FintechConfig> list =
        repository.findByNameStartsWith(LegalConstants.KARZA_LEGAL_FINTECH_CONFIG_NAME_BASE);

    log.debug("data returned from the select query for " + LegalConstants.KARZA_LEGAL_FINTECH_CONFIG_NAME_BASE
        + " is " + list.size());

    Map<String, String> map = new HashMap<String, String>();

    // If two rows share a name, the later one in the list overwrites the earlier value.
    for (FintechConfig item : list) {
      map.put(item.getName(), item.getValue());
    }

    configProperties.setMap(map);

    return configProperties;
  }
  
  @Bean(name = "RestTemplateFactoryKarzaLegal")
  public RestTemplateFactory getRestTemplateFactory() {
    // Within a @Configuration class this call goes through Spring's proxy, so by default it
    // returns the existing properties bean instead of querying the repository a second time.
    return new RestTemplateFactory(builder, getFintechKarzaLegalConfigurationProperties());
  }
}
