/*
 * Builds the Java source text of a Spring Security WebSecurityConfig class for a generated
 * application, choosing one of several fixed class bodies from a set of options. The constant TEXT
 * fields hold the fragments: a licence comment into which the current year is spliced, a package
 * line into which the application name is spliced, short whitespace runs, and eight alternative
 * class bodies. generate reads a positional argument array and always appends the header fragments
 * in the same order. It then walks a decision tree on the isDelete, isJWT, isBBDD, isArxiu,
 * isGICAR and isSAML flags and the authorization string, and appends at most one body between
 * whitespace runs. Every line break inside the fragments comes from NL, which is fixed per
 * instance when it is constructed, so create is the way to get a separator other than the system
 * default.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

import java.time.Year;

/**
 * Implements GeneratorInterface through generate(Object...). All output text lives in final
 * instance fields set once at construction, and the only shared state is the static nl slot used
 * while an instance is being built. One instance can serve many generate calls, because generate
 * keeps its buffer local and never assigns a field.
 */
public class WebSecurityConfigTextGenerator implements GeneratorInterface {

	/**
	 * Hand-off slot read by the NL initializer of each new instance. create sets it just before
	 * construction and clears it just after. While it is null, a new instance falls back to the
	 * line.separator system property.
	 */
	protected static String nl;
	/**
	 * Declared ahead of every TEXT field because they concatenate it, and Java runs instance field
	 * initializers in textual order; a bare NL reference in a field placed above this one would be
	 * an illegal forward reference and would not compile. Example: create("\n") gives NL the value
	 * "\n" and every fragment uses Unix line ends, while a plain constructor call made while nl is
	 * null uses the system separator instead.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	protected final String TEXT_1 = "/*******************************************************************************" + NL
	            + " * Copyright ";
	/**
	 * Rest of the licence comment, ending with the start of the package declaration. generate
	 * appends the application name after it and TEXT_3 closes it, so the generated package becomes
	 * cat.gencat.<application>.config. An application value containing dots adds package levels,
	 * and a null application is appended by StringBuffer as the four characters null.
	 */
	protected final String TEXT_2 = " Example Organization." + NL
	            + " *" + NL
	            + " * The contents of this file may be used under the terms of the EUPL, Version 1.1 or - as soon they will be approved by the European Commission - subsequent" + NL
	            + " * versions of the EUPL (the \"Licence\"); You may not use this work except in compliance with the Licence. You may obtain a copy of the Licence at:" + NL
	            + " * http://www.osor.eu/eupl/european-union-public-licence-eupl-v.1.1 Unless required by applicable law or agreed to in writing, software distributed under the" + NL
	            + " * Licence is distributed on an \"AS IS\" basis, WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied. See the Licence for the specific" + NL
	            + " * language governing permissions and limitations under the Licence." + NL
	            + " *" + NL
	            + " * Original authors: Framework Helpdesk Team Contact: helpdesk@support.example" + NL
	            + " *******************************************************************************/" + NL
	            + "package cat.gencat.";
	/**
	 * Closes the package declaration with the .config suffix and a blank line. Every path through
	 * generate appends something after this fragment, even if only whitespace.
	 */
	protected final String TEXT_3 = ".config;" + NL
	            + "" + NL;
	/**
	 * Body used when isDelete is set. It imports only what it needs and declares a class whose
	 * configure permits every request and disables CSRF handling and frame-option headers. Unlike
	 * every other body, it declares no injected fields, no beans and reads no properties, so the
	 * generated application needs nothing else from its context for this class.
	 */
	protected final String TEXT_4 = NL + "import org.springframework.context.annotation.Configuration;" + NL
	            + "import org.springframework.security.config.annotation.web.builders.HttpSecurity;" + NL
	            + "import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;" + NL
	            + "" + NL
	            + "@Configuration" + NL
	            + "public class WebSecurityConfig extends WebSecurityConfigurerAdapter {" + NL
	            + "" + NL
	            + "	@Override" + NL
	            + "	protected void configure(final HttpSecurity http) throws Exception {" + NL
	            + "		http.authorizeRequests().anyRequest().permitAll();" + NL
	            + "		http.csrf().disable();" + NL
	            + "		http.headers().frameOptions().disable();" + NL
	            + "	}" + NL
	            + "	" + NL
	            + "}";
	/**
	 * Newline plus one tab. generate appends one of these before and one after the chosen body on
	 * the non-delete paths, so the generated file gets matching whitespace around the class.
	 */
	protected final String TEXT_5 = NL + "\t";
	/**
	 * Newline plus two tabs. It is appended at the start of both the JWT and the non-JWT branch,
	 * and again right after either GICAR body; it only shapes whitespace in the generated file.
	 */
	protected final String TEXT_6 = NL + "\t\t";
	/**
	 * Stateless JWT body, chosen when isJWT is set and at least one of isBBDD or isArxiu is set.
	 * It permits /api/auth and static resource paths, limits /api/info and /api/logs to ADMIN and
	 * /api/equipaments to USER, and puts the JWT filter before the pre-authenticated processing
	 * filter. It registers no AuthenticationProvider of its own. The generated getSecret throws
	 * IllegalStateException when getProperty returns null for jwt.secret, so building the
	 * jwtTokenHandler bean fails unless that property is set.
	 */
	protected final String TEXT_7 = NL
	           + "import javax.inject.Named;" + NL
	           + "" + NL
	           + "import org.springframework.beans.factory.annotation.Autowired;" + NL
	           + "import org.springframework.context.annotation.Bean;" + NL
	           + "import org.springframework.context.annotation.Configuration;" + NL
	           + "import org.springframework.context.annotation.Lazy;" + NL
	           + "import org.springframework.security.authentication.AuthenticationManager;" + NL
	           + "import org.springframework.security.config.annotation.web.builders.HttpSecurity;" + NL
	           + "import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;" + NL
	           + "import org.springframework.security.config.http.SessionCreationPolicy;" + NL
	           + "import org.springframework.security.web.AuthenticationEntryPoint;" + NL
	           + "import org.springframework.security.web.access.AccessDeniedHandler;" + NL
	           + "import org.springframework.security.web.authentication.AuthenticationFailureHandler;" + NL
	           + "import org.springframework.security.web.authentication.AuthenticationSuccessHandler;" + NL
	           + "import org.springframework.security.web.authentication.preauth.AbstractPreAuthenticatedProcessingFilter;" + NL
	           + "" + NL
	           + "import cat.gencat.ctti.canigo.arch.core.config.PropertiesConfiguration;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.rest.authentication.jwt.JwtAuthenticationFilter;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.rest.authentication.jwt.JwtTokenHandler;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.rest.authentication.service.AuthenticationService;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.rest.authentication.service.impl.JwtGicarAuthenticationService;" + NL
	           + "" + NL
	           + "@Configuration" + NL
	           + "public class WebSecurityConfig extends WebSecurityConfigurerAdapter {" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationEntryPoint restAuthenticationEntryPoint;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	private PropertiesConfiguration propertiesConfiguration;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationManager authenticationManager;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationSuccessHandler restAuthenticationSuccessHandler;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationFailureHandler restAuthenticationFailureHandler;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AccessDeniedHandler restAccessDeniedHandler;" + NL
	           + "" + NL
	           + "	@Override" + NL
	           + "	protected void configure(final HttpSecurity http) throws Exception {" + NL
	           + "" + NL
	           + "		http.authorizeRequests()" + NL
	           + "		.antMatchers(\"/api/auth\").permitAll()" + NL
	           + "		.antMatchers(\"/images/*/**\", \"/css/*/**\", \"/js/*/**\", \"/fonts/*/**\").permitAll()" + NL
	           + "		.antMatchers(\"/api/info/**\", \"/api/logs/**\").hasRole(\"ADMIN\")" + NL
	           + "		.antMatchers(\"/api/equipaments/**\").hasRole(\"USER\");" + NL
	           + "" + NL
	           + "		http.exceptionHandling().authenticationEntryPoint(restAuthenticationEntryPoint);" + NL
	           + "		http.exceptionHandling().accessDeniedHandler(restAccessDeniedHandler);" + NL
	           + "		http.csrf().disable();	" + NL
	           + "		" + NL
	           + "		http.sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS);" + NL
	           + "		http.addFilterBefore(jwtAuthenticationFilter(), AbstractPreAuthenticatedProcessingFilter.class);" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	@Bean" + NL
	           + "	@Named(\"jwtAuthenticationService\")" + NL
	           + "	public AuthenticationService jwtAuthenticationService() {" + NL
	           + "		final JwtGicarAuthenticationService jwtGicarAuthenticationService = new JwtGicarAuthenticationService();" + NL
	           + "		jwtGicarAuthenticationService.setSiteminderAuthentication(isSiteminderAuthentication());" + NL
	           + "		jwtGicarAuthenticationService.setTokenResponseHeaderName(getTokenResponseHeaderName());" + NL
	           + "		jwtGicarAuthenticationService.setHeaderAuthName(getHeaderAuthName());" + NL
	           + "" + NL
	           + "		return jwtGicarAuthenticationService;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	@Bean" + NL
	           + "	@Named(\"jwtAuthenticationFilter\")" + NL
	           + "	public JwtAuthenticationFilter jwtAuthenticationFilter() {" + NL
	           + "		final JwtAuthenticationFilter jwtAuthenticationFilter = new JwtAuthenticationFilter();" + NL
	           + "		jwtAuthenticationFilter.setHeaderAuthName(getHeaderAuthName());" + NL
	           + "		jwtAuthenticationFilter.setStartToken(getStartToken());" + NL
	           + "		jwtAuthenticationFilter.setTokenResponseHeaderName(getTokenResponseHeaderName());" + NL
	           + "		return jwtAuthenticationFilter;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	@Bean" + NL
	           + "	@Named(\"jwtTokenHandler\")" + NL
	           + "	public JwtTokenHandler jwtTokenHandler() {" + NL
	           + "		final JwtTokenHandler JwtTokenHandler = new JwtTokenHandler();" + NL
	           + "		JwtTokenHandler.setExpiration(getExpiration());" + NL
	           + "		JwtTokenHandler.setSecret(getSecret());" + NL
	           + "		return JwtTokenHandler;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private String getSecret() {" + NL
	           + "		final String secret = propertiesConfiguration.getProperty(\"jwt.secret\");" + NL
	           + "		if (secret == null) {" + NL
	           + "			throw new IllegalStateException(\"jwt.secret is not set\");" + NL
	           + "		}" + NL
	           + "		return secret;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private Long getExpiration() {" + NL
	           + "		final String expiration = propertiesConfiguration.getProperty(\"jwt.expiration\");" + NL
	           + "		return expiration != null ? Long.valueOf(expiration) : 3600L;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private String getStartToken() {" + NL
	           + "		final String startToken = propertiesConfiguration.getProperty(\"jwt.header.startToken\");" + NL
	           + "		return startToken != null ? startToken : \"Bearer\";" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private String getHeaderAuthName() {" + NL
	           + "		final String headerAythName = propertiesConfiguration.getProperty(\"jwt.header\");" + NL
	           + "		return headerAythName != null ? headerAythName : \"Authentication\";" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private String getTokenResponseHeaderName() {" + NL
	           + "		final String tokenResponseHeaderName = propertiesConfiguration.getProperty(\"jwt.tokenResponseHeaderName\");" + NL
	           + "		return tokenResponseHeaderName != null ? tokenResponseHeaderName : \"jwtToken\";" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private boolean isSiteminderAuthentication() {" + NL
	           + "		final Boolean siteminder = new Boolean(propertiesConfiguration.getProperty(\"jwt.siteminderAuthentication\"));" + NL
	           + "		return siteminder != null ? siteminder : false;" + NL
	           + "	}" + NL
	           + "	" + NL
	           + "}			" + NL
	           + "		";
	/**
	 * Newline plus three tabs, written just before either GICAR body on both the JWT and the
	 * non-JWT side.
	 */
	protected final String TEXT_8 = NL + "			";
	/**
	 * JWT body for GICAR with authorization equal to BBDD. Besides the JWT beans of TEXT_7, it
	 * adds a SiteminderAuthenticationProvider whose user details come from
	 * GICARUserDetailsServiceImpl, which is given an AuthoritiesDAOImpl bound to the injected
	 * DataSource. The provider is registered through configure(AuthenticationManagerBuilder), and
	 * authenticationManager exposes auth.getOrBuild() as a bean. The JWT getters share their
	 * defaults across bodies: jwt.header falls back to Authentication, jwt.header.startToken to
	 * Bearer, jwt.tokenResponseHeaderName to jwtToken, and
	 * security.gicar.httpGicarHeaderUsernameKey to NIF.
	 */
	protected final String TEXT_9 = NL
	           + "import javax.inject.Named;" + NL
	           + "import javax.sql.DataSource;" + NL
	           + "" + NL
	           + "import org.springframework.beans.factory.annotation.Autowired;" + NL
	           + "import org.springframework.context.annotation.Bean;" + NL
	           + "import org.springframework.context.annotation.Configuration;" + NL
	           + "import org.springframework.context.annotation.Lazy;" + NL
	           + "import org.springframework.security.authentication.AuthenticationManager;" + NL
	           + "import org.springframework.security.authentication.AuthenticationProvider;" + NL
	           + "import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;" + NL
	           + "import org.springframework.security.config.annotation.web.builders.HttpSecurity;" + NL
	           + "import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;" + NL
	           + "import org.springframework.security.config.http.SessionCreationPolicy;" + NL
	           + "import org.springframework.security.web.AuthenticationEntryPoint;" + NL
	           + "import org.springframework.security.web.access.AccessDeniedHandler;" + NL
	           + "import org.springframework.security.web.authentication.AuthenticationFailureHandler;" + NL
	           + "import org.springframework.security.web.authentication.AuthenticationSuccessHandler;" + NL
	           + "import org.springframework.security.web.authentication.preauth.AbstractPreAuthenticatedProcessingFilter;" + NL
	           + "" + NL
	           + "import cat.gencat.ctti.canigo.arch.core.config.PropertiesConfiguration;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.rest.authentication.jwt.JwtAuthenticationFilter;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.rest.authentication.jwt.JwtTokenHandler;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.rest.authentication.service.AuthenticationService;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.rest.authentication.service.impl.JwtGicarAuthenticationService;" + NL
	           + "import org.springframework.context.annotation.Primary;" + NL
	           + "import org.springframework.security.core.userdetails.UserDetailsService;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.authorities.dao.AuthoritiesDAO;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.authorities.dao.impl.AuthoritiesDAOImpl;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.provider.gicar.GICARUserDetailsServiceImpl;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.provider.siteminder.SiteminderAuthenticationProvider;" + NL
	           + "" + NL
	           + "@Configuration" + NL
	           + "public class WebSecurityConfig extends WebSecurityConfigurerAdapter {" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationEntryPoint restAuthenticationEntryPoint;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	private PropertiesConfiguration propertiesConfiguration;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationManager authenticationManager;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationSuccessHandler restAuthenticationSuccessHandler;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationFailureHandler restAuthenticationFailureHandler;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AccessDeniedHandler restAccessDeniedHandler;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private DataSource dataSource;" + NL
	           + "" + NL
	           + "	@Override" + NL
	           + "	protected void configure(final HttpSecurity http) throws Exception {" + NL
	           + "" + NL
	           + "		http.authorizeRequests()" + NL
	           + "		.antMatchers(\"/api/auth\").permitAll()" + NL
	           + "		.antMatchers(\"/images/*/**\", \"/css/*/**\", \"/js/*/**\", \"/fonts/*/**\").permitAll()" + NL
	           + "		.antMatchers(\"/api/info/**\", \"/api/logs/**\").hasRole(\"ADMIN\")" + NL
	           + "		.antMatchers(\"/api/equipaments/**\").hasRole(\"USER\");" + NL
	           + "" + NL
	           + "		http.exceptionHandling().authenticationEntryPoint(restAuthenticationEntryPoint);" + NL
	           + "		http.exceptionHandling().accessDeniedHandler(restAccessDeniedHandler);" + NL
	           + "		http.csrf().disable();" + NL
	           + "		" + NL
	           + "		http.sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS);" + NL
	           + "		http.addFilterBefore(jwtAuthenticationFilter(), AbstractPreAuthenticatedProcessingFilter.class);" + NL
	           + "	}" + NL
	           + "	" + NL
	           + "	@Bean" + NL
	           + "	public AuthenticationProvider authenticationProvider() {" + NL
	           + "		final SiteminderAuthenticationProvider siteminderAuthenticationProvider = new SiteminderAuthenticationProvider();" + NL
	           + "		siteminderAuthenticationProvider.setUserDetailsService(gicarUserDetailsService());" + NL
	           + "		return siteminderAuthenticationProvider;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	@Bean" + NL
	           + "	@Primary" + NL
	           + "	public UserDetailsService gicarUserDetailsService() {" + NL
	           + "		final GICARUserDetailsServiceImpl gicarUserDetailsServiceImpl = new GICARUserDetailsServiceImpl();" + NL
	           + "		gicarUserDetailsServiceImpl.setHttpGicarHeaderUsernameKey(getHttpGicarHeaderUsernameKey());" + NL
	           + "		gicarUserDetailsServiceImpl.setAuthoritiesDAO(authoritiesDAO());" + NL
	           + "		return gicarUserDetailsServiceImpl;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	@Bean" + NL
	           + "	public AuthoritiesDAO authoritiesDAO() {" + NL
	           + "		final AuthoritiesDAOImpl authoritiesDAOImpl = new AuthoritiesDAOImpl();" + NL
	           + "		authoritiesDAOImpl.setDataSource(dataSource);" + NL
	           + "		return authoritiesDAOImpl;" + NL
	           + "	}" + NL
	           + "	" + NL
	           + "	@Override" + NL
	           + "    @Autowired" + NL
	           + "    protected void configure(final AuthenticationManagerBuilder auth) throws Exception {" + NL
	           + "        auth.authenticationProvider(authenticationProvider());" + NL
	           + "    }" + NL
	           + "" + NL
	           + "    @Bean" + NL
	           + "    @Autowired" + NL
	           + "    public AuthenticationManager authenticationManager(final AuthenticationManagerBuilder auth) {" + NL
	           + "        return auth.getOrBuild();" + NL
	           + "    }" + NL
	           + "" + NL
	           + "	private String getHttpGicarHeaderUsernameKey() {" + NL
	           + "		final String gicarHeader = propertiesConfiguration.getProperty(\"security.gicar.httpGicarHeaderUsernameKey\");" + NL
	           + "		return gicarHeader != null ? gicarHeader : \"NIF\";" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	@Bean" + NL
	           + "	@Named(\"jwtAuthenticationService\")" + NL
	           + "	public AuthenticationService jwtAuthenticationService() {" + NL
	           + "		final JwtGicarAuthenticationService jwtGicarAuthenticationService = new JwtGicarAuthenticationService();" + NL
	           + "		jwtGicarAuthenticationService.setSiteminderAuthentication(isSiteminderAuthentication());" + NL
	           + "		jwtGicarAuthenticationService.setTokenResponseHeaderName(getTokenResponseHeaderName());" + NL
	           + "		jwtGicarAuthenticationService.setHeaderAuthName(getHeaderAuthName());" + NL
	           + "" + NL
	           + "		return jwtGicarAuthenticationService;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	@Bean" + NL
	           + "	@Named(\"jwtAuthenticationFilter\")" + NL
	           + "	public JwtAuthenticationFilter jwtAuthenticationFilter() {" + NL
	           + "		final JwtAuthenticationFilter jwtAuthenticationFilter = new JwtAuthenticationFilter();" + NL
	           + "		jwtAuthenticationFilter.setHeaderAuthName(getHeaderAuthName());" + NL
	           + "		jwtAuthenticationFilter.setStartToken(getStartToken());" + NL
	           + "		jwtAuthenticationFilter.setTokenResponseHeaderName(getTokenResponseHeaderName());" + NL
	           + "		return jwtAuthenticationFilter;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	@Bean" + NL
	           + "	@Named(\"jwtTokenHandler\")" + NL
	           + "	public JwtTokenHandler jwtTokenHandler() {" + NL
	           + "		final JwtTokenHandler JwtTokenHandler = new JwtTokenHandler();" + NL
	           + "		JwtTokenHandler.setExpiration(getExpiration());" + NL
	           + "		JwtTokenHandler.setSecret(getSecret());" + NL
	           + "		return JwtTokenHandler;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private String getSecret() {" + NL
	           + "		final String secret = propertiesConfiguration.getProperty(\"jwt.secret\");" + NL
	           + "		if (secret == null) {" + NL
	           + "			throw new IllegalStateException(\"jwt.secret is not set\");" + NL
	           + "		}" + NL
	           + "		return secret;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private Long getExpiration() {" + NL
	           + "		final String expiration = propertiesConfiguration.getProperty(\"jwt.expiration\");" + NL
	           + "		return expiration != null ? Long.valueOf(expiration) : 3600L;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private String getStartToken() {" + NL
	           + "	final String startToken = propertiesConfiguration.getProperty(\"jwt.header.startToken\");" + NL
	           + "		return startToken != null ? startToken : \"Bearer\";" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private String getHeaderAuthName() {" + NL
	           + "		final String headerAythName = propertiesConfiguration.getProperty(\"jwt.header\");" + NL
	           + "		return headerAythName != null ? headerAythName : \"Authentication\";" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private String getTokenResponseHeaderName() {" + NL
	           + "		final String tokenResponseHeaderName = propertiesConfiguration.getProperty(\"jwt.tokenResponseHeaderName\");" + NL
	           + "		return tokenResponseHeaderName != null ? tokenResponseHeaderName : \"jwtToken\";" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private boolean isSiteminderAuthentication() {" + NL
	           + "		final Boolean siteminder = new Boolean(propertiesConfiguration.getProperty(\"jwt.siteminderAuthentication\"));" + NL
	           + "		return siteminder != null ? siteminder : false;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "}					" + NL
	           + "			";
	/**
	 * JWT body for GICAR when authorization is anything other than BBDD. It has the same request
	 * rules and JWT beans as TEXT_9, but its user details come from
	 * GICARWithMemberUserDetailsServiceImpl with no authorities DAO and no DataSource field, and
	 * the authentication service is JwtGicarWithMemberAuthenticationService. In the generated
	 * getExpiration, jwt.expiration "7200" gives 7200, an absent value gives 3600, and "abc" makes
	 * Long.valueOf throw NumberFormatException. new Boolean(String) yields true only for "true" in
	 * any letter case, so "TRUE" gives true while "yes" or null gives false.
	 */
	protected final String TEXT_10 = NL
	           + "import javax.inject.Named;" + NL
	           + "" + NL
	           + "import org.springframework.beans.factory.annotation.Autowired;" + NL
	           + "import org.springframework.context.annotation.Bean;" + NL
	           + "import org.springframework.context.annotation.Configuration;" + NL
	           + "import org.springframework.context.annotation.Lazy;" + NL
	           + "import org.springframework.context.annotation.Primary;" + NL
	           + "import org.springframework.security.authentication.AuthenticationManager;" + NL
	           + "import org.springframework.security.authentication.AuthenticationProvider;" + NL
	           + "import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;" + NL
	           + "import org.springframework.security.config.annotation.web.builders.HttpSecurity;" + NL
	           + "import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;" + NL
	           + "import org.springframework.security.config.http.SessionCreationPolicy;" + NL
	           + "import org.springframework.security.core.userdetails.UserDetailsService;" + NL
	           + "import org.springframework.security.web.AuthenticationEntryPoint;" + NL
	           + "import org.springframework.security.web.access.AccessDeniedHandler;" + NL
	           + "import org.springframework.security.web.authentication.AuthenticationFailureHandler;" + NL
	           + "import org.springframework.security.web.authentication.AuthenticationSuccessHandler;" + NL
	           + "import org.springframework.security.web.authentication.preauth.AbstractPreAuthenticatedProcessingFilter;" + NL
	           + "" + NL
	           + "import cat.gencat.ctti.canigo.arch.core.config.PropertiesConfiguration;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.provider.gicar.GICARWithMemberUserDetailsServiceImpl;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.provider.siteminder.SiteminderAuthenticationProvider;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.rest.authentication.jwt.JwtAuthenticationFilter;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.rest.authentication.jwt.JwtTokenHandler;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.rest.authentication.service.AuthenticationService;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.rest.authentication.service.impl.JwtGicarWithMemberAuthenticationService;" + NL
	           + "" + NL
	           + "@Configuration" + NL
	           + "public class WebSecurityConfig extends WebSecurityConfigurerAdapter {" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationEntryPoint restAuthenticationEntryPoint;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	private PropertiesConfiguration propertiesConfiguration;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationManager authenticationManager;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationSuccessHandler restAuthenticationSuccessHandler;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationFailureHandler restAuthenticationFailureHandler;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AccessDeniedHandler restAccessDeniedHandler;" + NL
	           + "" + NL
	           + "	@Override" + NL
	           + "	protected void configure(final HttpSecurity http) throws Exception {" + NL
	           + "" + NL
	           + "		http.authorizeRequests()" + NL
	           + "		.antMatchers(\"/api/auth\").permitAll()" + NL
	           + "		.antMatchers(\"/images/*/**\", \"/css/*/**\", \"/js/*/**\", \"/fonts/*/**\").permitAll()" + NL
	           + "		.antMatchers(\"/api/info/**\", \"/api/logs/**\").hasRole(\"ADMIN\")" + NL
	           + "		.antMatchers(\"/api/equipaments/**\").hasRole(\"USER\");" + NL
	           + "" + NL
	           + "		http.exceptionHandling().authenticationEntryPoint(restAuthenticationEntryPoint);" + NL
	           + "		http.exceptionHandling().accessDeniedHandler(restAccessDeniedHandler);" + NL
	           + "		http.csrf().disable();" + NL
	           + "		" + NL
	           + "		http.sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS);" + NL
	           + "		http.addFilterBefore(jwtAuthenticationFilter(), AbstractPreAuthenticatedProcessingFilter.class);" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	@Bean" + NL
	           + "	public AuthenticationProvider authenticationProvider() {" + NL
	           + "		final SiteminderAuthenticationProvider siteminderAuthenticationProvider = new SiteminderAuthenticationProvider();" + NL
	           + "		siteminderAuthenticationProvider.setUserDetailsService(gicarUserDetailsService());" + NL
	           + "		return siteminderAuthenticationProvider;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	@Bean" + NL
	           + "	@Primary" + NL
	           + "	public UserDetailsService gicarUserDetailsService() {" + NL
	           + "		final GICARWithMemberUserDetailsServiceImpl gicarWithMemberUserDetailsServiceImpl = new GICARWithMemberUserDetailsServiceImpl();" + NL
	           + "		gicarWithMemberUserDetailsServiceImpl.setHttpGicarHeaderUsernameKey(getHttpGicarHeaderUsernameKey());" + NL
	           + "		return gicarWithMemberUserDetailsServiceImpl;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	@Override" + NL
	           + "    @Autowired" + NL
	           + "    protected void configure(final AuthenticationManagerBuilder auth) throws Exception {" + NL
	           + "        auth.authenticationProvider(authenticationProvider());" + NL
	           + "    }" + NL
	           + "" + NL
	           + "    @Bean" + NL
	           + "    @Autowired" + NL
	           + "    public AuthenticationManager authenticationManager(final AuthenticationManagerBuilder auth) {" + NL
	           + "        return auth.getOrBuild();" + NL
	           + "    }" + NL
	           + "" + NL
	           + "	private String getHttpGicarHeaderUsernameKey() {" + NL
	           + "		final String gicarHeader = propertiesConfiguration.getProperty(\"security.gicar.httpGicarHeaderUsernameKey\");" + NL
	           + "		return gicarHeader != null ? gicarHeader : \"NIF\";" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	@Bean" + NL
	           + "	@Named(\"jwtAuthenticationService\")" + NL
	           + "	public AuthenticationService jwtAuthenticationService() {" + NL
	           + "		final JwtGicarWithMemberAuthenticationService jwtGicarWithMemberAuthenticationService = new JwtGicarWithMemberAuthenticationService();" + NL
	           + "		jwtGicarWithMemberAuthenticationService.setSiteminderAuthentication(isSiteminderAuthentication());" + NL
	           + "		jwtGicarWithMemberAuthenticationService.setTokenResponseHeaderName(getTokenResponseHeaderName());" + NL
	           + "		jwtGicarWithMemberAuthenticationService.setHeaderAuthName(getHeaderAuthName());" + NL
	           + "" + NL
	           + "		return jwtGicarWithMemberAuthenticationService;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	@Bean" + NL
	           + "	@Named(\"jwtAuthenticationFilter\")" + NL
	           + "	public JwtAuthenticationFilter jwtAuthenticationFilter() {" + NL
	           + "		final JwtAuthenticationFilter jwtAuthenticationFilter = new JwtAuthenticationFilter();" + NL
	           + "		jwtAuthenticationFilter.setHeaderAuthName(getHeaderAuthName());" + NL
	           + "		jwtAuthenticationFilter.setStartToken(getStartToken());" + NL
	           + "		jwtAuthenticationFilter.setTokenResponseHeaderName(getTokenResponseHeaderName());" + NL
	           + "		return jwtAuthenticationFilter;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	@Bean" + NL
	           + "	@Named(\"jwtTokenHandler\")" + NL
	           + "	public JwtTokenHandler jwtTokenHandler() {" + NL
	           + "		final JwtTokenHandler JwtTokenHandler = new JwtTokenHandler();" + NL
	           + "		JwtTokenHandler.setExpiration(getExpiration());" + NL
	           + "		JwtTokenHandler.setSecret(getSecret());" + NL
	           + "		return JwtTokenHandler;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private String getSecret() {" + NL
	           + "		final String secret = propertiesConfiguration.getProperty(\"jwt.secret\");" + NL
	           + "		if (secret == null) {" + NL
	           + "			throw new IllegalStateException(\"jwt.secret is not set\");" + NL
	           + "		}" + NL
	           + "		return secret;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private Long getExpiration() {" + NL
	           + "		final String expiration = propertiesConfiguration.getProperty(\"jwt.expiration\");" + NL
	           + "		return expiration != null ? Long.valueOf(expiration) : 3600L;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private String getStartToken() {" + NL
	           + "	final String startToken = propertiesConfiguration.getProperty(\"jwt.header.startToken\");" + NL
	           + "		return startToken != null ? startToken : \"Bearer\";" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private String getHeaderAuthName() {" + NL
	           + "		final String headerAythName = propertiesConfiguration.getProperty(\"jwt.header\");" + NL
	           + "		return headerAythName != null ? headerAythName : \"Authentication\";" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private String getTokenResponseHeaderName() {" + NL
	           + "		final String tokenResponseHeaderName = propertiesConfiguration.getProperty(\"jwt.tokenResponseHeaderName\");" + NL
	           + "		return tokenResponseHeaderName != null ? tokenResponseHeaderName : \"jwtToken\";" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private boolean isSiteminderAuthentication() {" + NL
	           + "		final Boolean siteminder = new Boolean(propertiesConfiguration.getProperty(\"jwt.siteminderAuthentication\"));" + NL
	           + "		return siteminder != null ? siteminder : false;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "}" + NL
	           + "			";
	/**
	 * JWT body for SAML, reachable only when isGICAR is false. It also permits /api/saml and
	 * grants /api/equipaments to holders of ROLE_USER or a second literal authority through
	 * hasAnyAuthority. The emitted line that begins with // is a comment in the generated source,
	 * so the matcher chain carries on to the next line and still ends with a semicolon. Extra
	 * beans build a SAMLAuthenticationService, a SAMLValidationServiceOpenSAML configured from the
	 * whole PropertiesConfiguration, and a SAMLJwtTokenHandler. That handler reuses the JWT
	 * expiration and secret getters and is given SAMLJwtTokenClaimsEnforcerMail and
	 * SAMLJwtTokenClaimsSelectorMailNomCognoms.
	 */
	protected final String TEXT_11 = NL
	           + "import javax.inject.Named;" + NL
	           + "" + NL
	           + "import org.springframework.beans.factory.annotation.Autowired;" + NL
	           + "import org.springframework.context.annotation.Bean;" + NL
	           + "import org.springframework.context.annotation.Configuration;" + NL
	           + "import org.springframework.context.annotation.Lazy;" + NL
	           + "import org.springframework.security.authentication.AuthenticationManager;" + NL
	           + "import org.springframework.security.config.annotation.web.builders.HttpSecurity;" + NL
	           + "import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;" + NL
	           + "import org.springframework.security.config.http.SessionCreationPolicy;" + NL
	           + "import org.springframework.security.web.AuthenticationEntryPoint;" + NL
	           + "import org.springframework.security.web.access.AccessDeniedHandler;" + NL
	           + "import org.springframework.security.web.authentication.AuthenticationFailureHandler;" + NL
	           + "import org.springframework.security.web.authentication.AuthenticationSuccessHandler;" + NL
	           + "import org.springframework.security.web.authentication.preauth.AbstractPreAuthenticatedProcessingFilter;" + NL
	           + "" + NL
	           + "import cat.gencat.ctti.canigo.arch.core.config.PropertiesConfiguration;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.rest.authentication.jwt.JwtAuthenticationFilter;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.rest.authentication.jwt.JwtTokenHandler;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.rest.authentication.service.AuthenticationService;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.rest.authentication.service.impl.JwtGicarAuthenticationService;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.saml.authentication.claims.enforce.SAMLJwtTokenClaimsEnforcer;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.saml.authentication.claims.enforce.impl.SAMLJwtTokenClaimsEnforcerMail;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.saml.authentication.claims.select.SAMLJwtTokenClaimsSelector;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.saml.authentication.claims.select.impl.SAMLJwtTokenClaimsSelectorMailNomCognoms;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.saml.authentication.jwt.SAMLJwtTokenHandler;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.saml.authentication.service.SAMLValidationService;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.saml.authentication.service.impl.SAMLAuthenticationService;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.saml.authentication.service.impl.SAMLValidationServiceOpenSAML;" + NL
	           + "" + NL
	           + "@Configuration" + NL
	           + "public class WebSecurityConfig extends WebSecurityConfigurerAdapter {" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationEntryPoint restAuthenticationEntryPoint;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	private PropertiesConfiguration propertiesConfiguration;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationManager authenticationManager;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationSuccessHandler restAuthenticationSuccessHandler;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationFailureHandler restAuthenticationFailureHandler;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AccessDeniedHandler restAccessDeniedHandler;" + NL
	           + "" + NL
	           + "	@Override" + NL
	           + "	protected void configure(final HttpSecurity http) throws Exception {" + NL
	           + "" + NL
	           + "		http.authorizeRequests()" + NL
	           + "		.antMatchers(\"/api/saml\").permitAll()" + NL
	           + "		.antMatchers(\"/api/auth\").permitAll()" + NL
	           + "		.antMatchers(\"/images/*/**\", \"/css/*/**\", \"/js/*/**\", \"/fonts/*/**\").permitAll()" + NL
	           + "		.antMatchers(\"/api/info/**\", \"/api/logs/**\").hasRole(\"ADMIN\")" + NL
	           + "//		.antMatchers(\"/api/equipaments/**\").hasRole(\"USER\");" + NL
	           + "		.antMatchers(\"/api/equipaments/**\").hasAnyAuthority(\"ROLE_USER\",\"192_189_sgde\");" + NL
	           + "" + NL
	           + "		http.exceptionHandling().authenticationEntryPoint(restAuthenticationEntryPoint);" + NL
	           + "		http.exceptionHandling().accessDeniedHandler(restAccessDeniedHandler);" + NL
	           + "		http.csrf().disable();" + NL
	           + "		" + NL
	           + "		http.sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS);" + NL
	           + "		http.addFilterBefore(jwtAuthenticationFilter(), AbstractPreAuthenticatedProcessingFilter.class);" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	@Bean" + NL
	           + "	@Named(\"jwtAuthenticationService\")" + NL
	           + "	public AuthenticationService jwtAuthenticationService() {" + NL
	           + "		final JwtGicarAuthenticationService jwtGicarAuthenticationService = new JwtGicarAuthenticationService();" + NL
	           + "		jwtGicarAuthenticationService.setSiteminderAuthentication(isSiteminderAuthentication());" + NL
	           + "		jwtGicarAuthenticationService.setTokenResponseHeaderName(getTokenResponseHeaderName());" + NL
	           + "		jwtGicarAuthenticationService.setHeaderAuthName(getHeaderAuthName());" + NL
	           + "" + NL
	           + "		return jwtGicarAuthenticationService;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	@Bean" + NL
	           + "	@Named(\"jwtAuthenticationFilter\")" + NL
	           + "	public JwtAuthenticationFilter jwtAuthenticationFilter() {" + NL
	           + "		final JwtAuthenticationFilter jwtAuthenticationFilter = new JwtAuthenticationFilter();" + NL
	           + "		jwtAuthenticationFilter.setHeaderAuthName(getHeaderAuthName());" + NL
	           + "		jwtAuthenticationFilter.setStartToken(getStartToken());" + NL
	           + "		jwtAuthenticationFilter.setTokenResponseHeaderName(getTokenResponseHeaderName());" + NL
	           + "		return jwtAuthenticationFilter;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	@Bean" + NL
	           + "	@Named(\"jwtTokenHandler\")" + NL
	           + "	public JwtTokenHandler jwtTokenHandler() {" + NL
	           + "		final JwtTokenHandler JwtTokenHandler = new JwtTokenHandler();" + NL
	           + "		JwtTokenHandler.setExpiration(getExpiration());" + NL
	           + "		JwtTokenHandler.setSecret(getSecret());" + NL
	           + "		return JwtTokenHandler;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private String getSecret() {" + NL
	           + "		final String secret = propertiesConfiguration.getProperty(\"jwt.secret\");" + NL
	           + "		if (secret == null) {" + NL
	           + "			throw new IllegalStateException(\"jwt.secret is not set\");" + NL
	           + "		}" + NL
	           + "		return secret;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private Long getExpiration() {" + NL
	           + "		final String expiration = propertiesConfiguration.getProperty(\"jwt.expiration\");" + NL
	           + "		return expiration != null ? Long.valueOf(expiration) : 3600L;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private String getStartToken() {" + NL
	           + "		final String startToken = propertiesConfiguration.getProperty(\"jwt.header.startToken\");" + NL
	           + "		return startToken != null ? startToken : \"Bearer\";" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private String getHeaderAuthName() {" + NL
	           + "		final String headerAythName = propertiesConfiguration.getProperty(\"jwt.header\");" + NL
	           + "		return headerAythName != null ? headerAythName : \"Authentication\";" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private String getTokenResponseHeaderName() {" + NL
	           + "		final String tokenResponseHeaderName = propertiesConfiguration.getProperty(\"jwt.tokenResponseHeaderName\");" + NL
	           + "		return tokenResponseHeaderName != null ? tokenResponseHeaderName : \"jwtToken\";" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private boolean isSiteminderAuthentication() {" + NL
	           + "		final Boolean siteminder = new Boolean(propertiesConfiguration.getProperty(\"jwt.siteminderAuthentication\"));" + NL
	           + "		return siteminder != null ? siteminder : false;" + NL
	           + "	}" + NL
	           + "	" + NL
	           + "	@Bean" + NL
	           + "	@Named(\"samlAuthenticationService\")" + NL
	           + "	public AuthenticationService samlAuthenticationService() {" + NL
	           + "		final SAMLAuthenticationService samlAuthenticationService = new SAMLAuthenticationService();" + NL
	           + "		samlAuthenticationService.setTokenResponseHeaderName(getTokenResponseHeaderName());" + NL
	           + "		return samlAuthenticationService;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	@Bean" + NL
	           + "	public SAMLValidationService samlValidationService() {" + NL
	           + "		SAMLValidationServiceOpenSAML samlValidationService = new SAMLValidationServiceOpenSAML();" + NL
	           + "		samlValidationService.config(propertiesConfiguration);" + NL
	           + "		return samlValidationService;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	@Bean" + NL
	           + "	@Named(\"samlJwtTokenHandler\")" + NL
	           + "	public SAMLJwtTokenHandler samlJwtTokenHandler() {" + NL
	           + "		final SAMLJwtTokenHandler samlJwtTokenHandler = new SAMLJwtTokenHandler();" + NL
	           + "		samlJwtTokenHandler.setExpiration(getExpiration());" + NL
	           + "		samlJwtTokenHandler.setSecret(getSecret());" + NL
	           + "		SAMLJwtTokenClaimsEnforcer enforcer = new SAMLJwtTokenClaimsEnforcerMail();" + NL
	           + "		samlJwtTokenHandler.setEnforcer(enforcer);" + NL
	           + "		SAMLJwtTokenClaimsSelector selector = new SAMLJwtTokenClaimsSelectorMailNomCognoms();" + NL
	           + "		samlJwtTokenHandler.setSelector(selector);" + NL
	           + "		return samlJwtTokenHandler;" + NL
	           + "	}" + NL
	           + "	" + NL
	           + "}" + NL
	           + "		";
	/**
	 * Session-based body for the non-JWT side when isBBDD or isArxiu is set. It has no /api/auth
	 * rule and no stateless session policy. Instead it sets up form login processed at /api/login
	 * with the injected success and failure handlers, and logout at /api/logout that answers HTTP
	 * 202 Accepted and invalidates the session. A ProxyUsernamePasswordAuthenticationFilter bound
	 * to POST /api/login goes before the pre-authenticated processing filter and uses the injected
	 * AuthenticationManager. The isSiteminderAuthentication in this body returns a fixed false,
	 * and it declares no AuthenticationProvider bean.
	 */
	protected final String TEXT_12 = NL
	           + "import org.springframework.security.web.authentication.logout.HttpStatusReturningLogoutSuccessHandler;" + NL
	           + "import org.springframework.http.HttpStatus;" + NL
	           + "import javax.sql.DataSource;" + NL
	           + "" + NL
	           + "import org.springframework.beans.factory.annotation.Autowired;" + NL
	           + "import org.springframework.context.annotation.Bean;" + NL
	           + "import org.springframework.context.annotation.Configuration;" + NL
	           + "import org.springframework.context.annotation.Lazy;" + NL
	           + "import org.springframework.security.authentication.AuthenticationManager;" + NL
	           + "import org.springframework.security.config.annotation.web.builders.HttpSecurity;" + NL
	           + "import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;" + NL
	           + "import org.springframework.security.config.http.SessionCreationPolicy;" + NL
	           + "import org.springframework.security.web.AuthenticationEntryPoint;" + NL
	           + "import org.springframework.security.web.access.AccessDeniedHandler;" + NL
	           + "import org.springframework.security.web.authentication.AuthenticationFailureHandler;" + NL
	           + "import org.springframework.security.web.authentication.AuthenticationSuccessHandler;" + NL
	           + "import org.springframework.security.web.authentication.preauth.AbstractPreAuthenticatedProcessingFilter;" + NL
	           + "import org.springframework.web.bind.annotation.RequestMethod;" + NL
	           + "" + NL
	           + "import cat.gencat.ctti.canigo.arch.core.config.PropertiesConfiguration;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.rest.authentication.gicar.ProxyUsernamePasswordAuthenticationFilter;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.rest.authentication.jwt.JwtAuthenticationFilter;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.rest.authentication.jwt.JwtTokenHandler;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.rest.authentication.service.AuthenticationService;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.rest.authentication.service.impl.JwtGicarAuthenticationService;" + NL
	           + "" + NL
	           + "@Configuration" + NL
	           + "public class WebSecurityConfig extends WebSecurityConfigurerAdapter {" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationEntryPoint restAuthenticationEntryPoint;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	private PropertiesConfiguration propertiesConfiguration;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationManager authenticationManager;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationSuccessHandler restAuthenticationSuccessHandler;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationFailureHandler restAuthenticationFailureHandler;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AccessDeniedHandler restAccessDeniedHandler;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private DataSource dataSource;" + NL
	           + "" + NL
	           + "	@Override" + NL
	           + "	protected void configure(final HttpSecurity http) throws Exception {" + NL
	           + "" + NL
	           + "		http.authorizeRequests()" + NL
	           + "		.antMatchers(\"/images/*/**\", \"/css/*/**\", \"/js/*/**\", \"/fonts/*/**\").permitAll()" + NL
	           + "		.antMatchers(\"/api/info/**\", \"/api/logs/**\").hasRole(\"ADMIN\")" + NL
	           + "		.antMatchers(\"/api/equipaments/**\").hasRole(\"USER\");" + NL
	           + "" + NL
	           + "		http.exceptionHandling().authenticationEntryPoint(restAuthenticationEntryPoint);" + NL
	           + "		http.exceptionHandling().accessDeniedHandler(restAccessDeniedHandler);" + NL
	           + "		http.csrf().disable();" + NL
	           + "		" + NL
	           + "		http.formLogin().loginProcessingUrl(\"/api/login\").successHandler(restAuthenticationSuccessHandler).failureHandler(restAuthenticationFailureHandler);" + NL
	           + "		http.logout().logoutUrl(\"/api/logout\").logoutSuccessHandler(new HttpStatusReturningLogoutSuccessHandler(HttpStatus.ACCEPTED)).invalidateHttpSession(true);" + NL
	           + "		http.addFilterBefore(proxyUsernamePasswordAuthenticationFilter(), AbstractPreAuthenticatedProcessingFilter.class);" + NL
	           + "	}" + NL
	           + "	" + NL
	           + "	@Bean" + NL
	           + "	@Autowired" + NL
	           + "	public ProxyUsernamePasswordAuthenticationFilter proxyUsernamePasswordAuthenticationFilter() {" + NL
	           + "		final ProxyUsernamePasswordAuthenticationFilter proxyUsernamePasswordAuthenticationFilter = new ProxyUsernamePasswordAuthenticationFilter(\"/api/login\", RequestMethod.POST.toString());" + NL
	           + "		proxyUsernamePasswordAuthenticationFilter.setSiteminderAuthentication(isSiteminderAuthentication());" + NL
	           + "		proxyUsernamePasswordAuthenticationFilter.setAuthenticationManager(authenticationManager);" + NL
	           + "		proxyUsernamePasswordAuthenticationFilter.setAuthenticationSuccessHandler(restAuthenticationSuccessHandler);" + NL
	           + "		proxyUsernamePasswordAuthenticationFilter.setAuthenticationFailureHandler(restAuthenticationFailureHandler);" + NL
	           + "		return proxyUsernamePasswordAuthenticationFilter;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private boolean isSiteminderAuthentication() {" + NL
	           + "		return false;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "}" + NL
	           + "		";
	/**
	 * Non-JWT GICAR body for authorization BBDD. It keeps the form login, logout and proxy filter
	 * of TEXT_12, but its isSiteminderAuthentication returns a fixed true. It adds the
	 * SiteminderAuthenticationProvider, GICARUserDetailsServiceImpl and DataSource-backed
	 * AuthoritiesDAOImpl chain seen in TEXT_9, registered through
	 * configure(AuthenticationManagerBuilder). The only property it reads is
	 * security.gicar.httpGicarHeaderUsernameKey, which falls back to NIF.
	 */
	protected final String TEXT_13 = NL
	           + "import javax.sql.DataSource;" + NL
	           + "" + NL
	           + "import org.springframework.beans.factory.annotation.Autowired;" + NL
	           + "import org.springframework.context.annotation.Bean;" + NL
	           + "import org.springframework.context.annotation.Configuration;" + NL
	           + "import org.springframework.context.annotation.Lazy;" + NL
	           + "import org.springframework.context.annotation.Primary;" + NL
	           + "import org.springframework.http.HttpStatus;" + NL
	           + "import org.springframework.security.authentication.AuthenticationManager;" + NL
	           + "import org.springframework.security.authentication.AuthenticationProvider;" + NL
	           + "import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;" + NL
	           + "import org.springframework.security.config.annotation.web.builders.HttpSecurity;" + NL
	           + "import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;" + NL
	           + "import org.springframework.security.core.userdetails.UserDetailsService;" + NL
	           + "import org.springframework.security.web.AuthenticationEntryPoint;" + NL
	           + "import org.springframework.security.web.access.AccessDeniedHandler;" + NL
	           + "import org.springframework.security.web.authentication.AuthenticationFailureHandler;" + NL
	           + "import org.springframework.security.web.authentication.AuthenticationSuccessHandler;" + NL
	           + "import org.springframework.security.web.authentication.logout.HttpStatusReturningLogoutSuccessHandler;" + NL
	           + "import org.springframework.security.web.authentication.preauth.AbstractPreAuthenticatedProcessingFilter;" + NL
	           + "import org.springframework.web.bind.annotation.RequestMethod;" + NL
	           + "" + NL
	           + "import cat.gencat.ctti.canigo.arch.core.config.PropertiesConfiguration;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.authorities.dao.AuthoritiesDAO;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.authorities.dao.impl.AuthoritiesDAOImpl;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.provider.gicar.GICARUserDetailsServiceImpl;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.provider.siteminder.SiteminderAuthenticationProvider;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.rest.authentication.gicar.ProxyUsernamePasswordAuthenticationFilter;" + NL
	           + "" + NL
	           + "@Configuration" + NL
	           + "public class WebSecurityConfig extends WebSecurityConfigurerAdapter {" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationEntryPoint restAuthenticationEntryPoint;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	private PropertiesConfiguration propertiesConfiguration;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationManager authenticationManager;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationSuccessHandler restAuthenticationSuccessHandler;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationFailureHandler restAuthenticationFailureHandler;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AccessDeniedHandler restAccessDeniedHandler;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private DataSource dataSource;" + NL
	           + "" + NL
	           + "	@Override" + NL
	           + "	protected void configure(final HttpSecurity http) throws Exception {" + NL
	           + "" + NL
	           + "		http.authorizeRequests()" + NL
	           + "		.antMatchers(\"/images/*/**\", \"/css/*/**\", \"/js/*/**\", \"/fonts/*/**\").permitAll()" + NL
	           + "		.antMatchers(\"/api/info/**\", \"/api/logs/**\").hasRole(\"ADMIN\")" + NL
	           + "		.antMatchers(\"/api/equipaments/**\").hasRole(\"USER\");" + NL
	           + "" + NL
	           + "		http.exceptionHandling().authenticationEntryPoint(restAuthenticationEntryPoint);" + NL
	           + "		http.exceptionHandling().accessDeniedHandler(restAccessDeniedHandler);" + NL
	           + "		http.csrf().disable();" + NL
	           + "		" + NL
	           + "		http.formLogin().loginProcessingUrl(\"/api/login\").successHandler(restAuthenticationSuccessHandler).failureHandler(restAuthenticationFailureHandler);" + NL
	           + "		http.logout().logoutUrl(\"/api/logout\").logoutSuccessHandler(new HttpStatusReturningLogoutSuccessHandler(HttpStatus.ACCEPTED)).invalidateHttpSession(true);" + NL
	           + "		http.addFilterBefore(proxyUsernamePasswordAuthenticationFilter(), AbstractPreAuthenticatedProcessingFilter.class);" + NL
	           + "	}" + NL
	           + "	" + NL
	           + "	@Bean" + NL
	           + "	@Autowired" + NL
	           + "	public ProxyUsernamePasswordAuthenticationFilter proxyUsernamePasswordAuthenticationFilter() {" + NL
	           + "		final ProxyUsernamePasswordAuthenticationFilter proxyUsernamePasswordAuthenticationFilter = new ProxyUsernamePasswordAuthenticationFilter(\"/api/login\", RequestMethod.POST.toString());" + NL
	           + "		proxyUsernamePasswordAuthenticationFilter.setSiteminderAuthentication(isSiteminderAuthentication());" + NL
	           + "		proxyUsernamePasswordAuthenticationFilter.setAuthenticationManager(authenticationManager);" + NL
	           + "		proxyUsernamePasswordAuthenticationFilter.setAuthenticationSuccessHandler(restAuthenticationSuccessHandler);" + NL
	           + "		proxyUsernamePasswordAuthenticationFilter.setAuthenticationFailureHandler(restAuthenticationFailureHandler);" + NL
	           + "		return proxyUsernamePasswordAuthenticationFilter;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	@Bean" + NL
	           + "	public AuthenticationProvider authenticationProvider() {" + NL
	           + "		final SiteminderAuthenticationProvider siteminderAuthenticationProvider = new SiteminderAuthenticationProvider();" + NL
	           + "		siteminderAuthenticationProvider.setUserDetailsService(gicarUserDetailsService());" + NL
	           + "		return siteminderAuthenticationProvider;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	@Bean" + NL
	           + "	@Primary" + NL
	           + "	public UserDetailsService gicarUserDetailsService() {" + NL
	           + "		final GICARUserDetailsServiceImpl gicarUserDetailsServiceImpl = new GICARUserDetailsServiceImpl();" + NL
	           + "		gicarUserDetailsServiceImpl.setHttpGicarHeaderUsernameKey(getHttpGicarHeaderUsernameKey());" + NL
	           + "		gicarUserDetailsServiceImpl.setAuthoritiesDAO(authoritiesDAO());" + NL
	           + "		return gicarUserDetailsServiceImpl;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	@Bean" + NL
	           + "	public AuthoritiesDAO authoritiesDAO() {" + NL
	           + "		final AuthoritiesDAOImpl authoritiesDAOImpl = new AuthoritiesDAOImpl();" + NL
	           + "		authoritiesDAOImpl.setDataSource(dataSource);" + NL
	           + "		return authoritiesDAOImpl;" + NL
	           + "	}" + NL
	           + "	" + NL
	           + "	@Override" + NL
	           + "    @Autowired" + NL
	           + "    protected void configure(final AuthenticationManagerBuilder auth) throws Exception {" + NL
	           + "        auth.authenticationProvider(authenticationProvider());" + NL
	           + "    }" + NL
	           + "" + NL
	           + "    @Bean" + NL
	           + "    @Autowired" + NL
	           + "    public AuthenticationManager authenticationManager(final AuthenticationManagerBuilder auth) {" + NL
	           + "        return auth.getOrBuild();" + NL
	           + "    }" + NL
	           + "" + NL
	           + "	private String getHttpGicarHeaderUsernameKey() {" + NL
	           + "		final String gicarHeader = propertiesConfiguration.getProperty(\"security.gicar.httpGicarHeaderUsernameKey\");" + NL
	           + "		return gicarHeader != null ? gicarHeader : \"NIF\";" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private boolean isSiteminderAuthentication() {" + NL
	           + "		return true;" + NL
	           + "	}" + NL
	           + "	" + NL
	           + "}	" + NL
	           + "			";
	/**
	 * Non-JWT GICAR body for any authorization other than BBDD. It matches TEXT_13, except that
	 * its user details come from GICARWithMemberUserDetailsServiceImpl without an authorities DAO,
	 * and the proxy filter also gets setGicarWithMemberAuthentication(true).
	 * isSiteminderAuthentication again returns a fixed true.
	 */
	protected final String TEXT_14 = NL
	           + "import javax.sql.DataSource;" + NL
	           + "" + NL
	           + "import org.springframework.beans.factory.annotation.Autowired;" + NL
	           + "import org.springframework.context.annotation.Bean;" + NL
	           + "import org.springframework.context.annotation.Configuration;" + NL
	           + "import org.springframework.context.annotation.Lazy;" + NL
	           + "import org.springframework.context.annotation.Primary;" + NL
	           + "import org.springframework.http.HttpStatus;" + NL
	           + "import org.springframework.security.authentication.AuthenticationManager;" + NL
	           + "import org.springframework.security.authentication.AuthenticationProvider;" + NL
	           + "import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;" + NL
	           + "import org.springframework.security.config.annotation.web.builders.HttpSecurity;" + NL
	           + "import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;" + NL
	           + "import org.springframework.security.core.userdetails.UserDetailsService;" + NL
	           + "import org.springframework.security.web.AuthenticationEntryPoint;" + NL
	           + "import org.springframework.security.web.access.AccessDeniedHandler;" + NL
	           + "import org.springframework.security.web.authentication.AuthenticationFailureHandler;" + NL
	           + "import org.springframework.security.web.authentication.AuthenticationSuccessHandler;" + NL
	           + "import org.springframework.security.web.authentication.logout.HttpStatusReturningLogoutSuccessHandler;" + NL
	           + "import org.springframework.security.web.authentication.preauth.AbstractPreAuthenticatedProcessingFilter;" + NL
	           + "import org.springframework.web.bind.annotation.RequestMethod;" + NL
	           + "" + NL
	           + "import cat.gencat.ctti.canigo.arch.core.config.PropertiesConfiguration;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.provider.gicar.GICARWithMemberUserDetailsServiceImpl;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.provider.siteminder.SiteminderAuthenticationProvider;" + NL
	           + "import cat.gencat.ctti.canigo.arch.security.rest.authentication.gicar.ProxyUsernamePasswordAuthenticationFilter;" + NL
	           + "" + NL
	           + "@Configuration" + NL
	           + "public class WebSecurityConfig extends WebSecurityConfigurerAdapter {" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationEntryPoint restAuthenticationEntryPoint;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	private PropertiesConfiguration propertiesConfiguration;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationManager authenticationManager;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationSuccessHandler restAuthenticationSuccessHandler;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AuthenticationFailureHandler restAuthenticationFailureHandler;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private AccessDeniedHandler restAccessDeniedHandler;" + NL
	           + "" + NL
	           + "	@Autowired" + NL
	           + "	@Lazy" + NL
	           + "	private DataSource dataSource;" + NL
	           + "" + NL
	           + "	@Override" + NL
	           + "	protected void configure(final HttpSecurity http) throws Exception {" + NL
	           + "" + NL
	           + "		http.authorizeRequests()" + NL
	           + "		.antMatchers(\"/images/*/**\", \"/css/*/**\", \"/js/*/**\", \"/fonts/*/**\").permitAll()" + NL
	           + "		.antMatchers(\"/api/info/**\", \"/api/logs/**\").hasRole(\"ADMIN\")" + NL
	           + "		.antMatchers(\"/api/equipaments/**\").hasRole(\"USER\");" + NL
	           + "" + NL
	           + "		http.exceptionHandling().authenticationEntryPoint(restAuthenticationEntryPoint);" + NL
	           + "		http.exceptionHandling().accessDeniedHandler(restAccessDeniedHandler);" + NL
	           + "		http.csrf().disable();" + NL
	           + "		" + NL
	           + "		http.formLogin().loginProcessingUrl(\"/api/login\").successHandler(restAuthenticationSuccessHandler).failureHandler(restAuthenticationFailureHandler);" + NL
	           + "		http.logout().logoutUrl(\"/api/logout\").logoutSuccessHandler(new HttpStatusReturningLogoutSuccessHandler(HttpStatus.ACCEPTED)).invalidateHttpSession(true);" + NL
	           + "		http.addFilterBefore(proxyUsernamePasswordAuthenticationFilter(), AbstractPreAuthenticatedProcessingFilter.class);" + NL
	           + "	}" + NL
	           + "	" + NL
	           + "	@Bean" + NL
	           + "	@Autowired" + NL
	           + "	public ProxyUsernamePasswordAuthenticationFilter proxyUsernamePasswordAuthenticationFilter() {" + NL
	           + "		final ProxyUsernamePasswordAuthenticationFilter proxyUsernamePasswordAuthenticationFilter = new ProxyUsernamePasswordAuthenticationFilter(\"/api/login\", RequestMethod.POST.toString());" + NL
	           + "		proxyUsernamePasswordAuthenticationFilter.setSiteminderAuthentication(isSiteminderAuthentication());" + NL
	           + "		proxyUsernamePasswordAuthenticationFilter.setGicarWithMemberAuthentication(true);" + NL
	           + "		proxyUsernamePasswordAuthenticationFilter.setAuthenticationManager(authenticationManager);" + NL
	           + "		proxyUsernamePasswordAuthenticationFilter.setAuthenticationSuccessHandler(restAuthenticationSuccessHandler);" + NL
	           + "		proxyUsernamePasswordAuthenticationFilter.setAuthenticationFailureHandler(restAuthenticationFailureHandler);" + NL
	           + "		return proxyUsernamePasswordAuthenticationFilter;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	@Bean" + NL
	           + "	public AuthenticationProvider authenticationProvider() {" + NL
	           + "		final SiteminderAuthenticationProvider siteminderAuthenticationProvider = new SiteminderAuthenticationProvider();" + NL
	           + "		siteminderAuthenticationProvider.setUserDetailsService(gicarUserDetailsService());" + NL
	           + "		return siteminderAuthenticationProvider;" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	@Bean" + NL
	           + "	@Primary" + NL
	           + "	public UserDetailsService gicarUserDetailsService() {" + NL
	           + "		final GICARWithMemberUserDetailsServiceImpl gicarWithMemberUserDetailsServiceImpl = new GICARWithMemberUserDetailsServiceImpl();" + NL
	           + "		gicarWithMemberUserDetailsServiceImpl.setHttpGicarHeaderUsernameKey(getHttpGicarHeaderUsernameKey());" + NL
	           + "		return gicarWithMemberUserDetailsServiceImpl;" + NL
	           + "	}" + NL
	           + "	" + NL
	           + "	@Override" + NL
	           + "    @Autowired" + NL
	           + "    protected void configure(final AuthenticationManagerBuilder auth) throws Exception {" + NL
	           + "        auth.authenticationProvider(authenticationProvider());" + NL
	           + "    }" + NL
	           + "" + NL
	           + "    @Bean" + NL
	           + "    @Autowired" + NL
	           + "    public AuthenticationManager authenticationManager(final AuthenticationManagerBuilder auth) {" + NL
	           + "        return auth.getOrBuild();" + NL
	           + "    }" + NL
	           + "" + NL
	           + "	private String getHttpGicarHeaderUsernameKey() {" + NL
	           + "		final String gicarHeader = propertiesConfiguration.getProperty(\"security.gicar.httpGicarHeaderUsernameKey\");" + NL
	           + "		return gicarHeader != null ? gicarHeader : \"NIF\";" + NL
	           + "	}" + NL
	           + "" + NL
	           + "	private boolean isSiteminderAuthentication() {" + NL
	           + "		return true;" + NL
	           + "	}" + NL
	           + "	" + NL
	           + "}" + NL
	           + "			";

	/**
	 * Returns an instance whose NL uses lineSeparator instead of the system default. Setting nl,
	 * constructing and clearing nl must happen as one unit, because the NL initializer reads the
	 * static slot during construction. Being synchronized on the class stops two concurrent create
	 * calls from swapping separators between one call's set and the other's read. Passing null
	 * yields the system separator, since the initializer treats null as unset.
	 */
	public static synchronized WebSecurityConfigTextGenerator create(String lineSeparator)
	{
		// Must come before construction; the value is read only by the NL field initializer of the
		// instance built on the next line.
		nl = lineSeparator;
		WebSecurityConfigTextGenerator result = new WebSecurityConfigTextGenerator();
		// Cleared so that a later plain constructor call, made outside create, does not silently
		// inherit this separator.
		nl = null;
		return result;
	}

	/**
	 * Produces the full source of one WebSecurityConfig class by appending fragments in a fixed
	 * order: the licence comment with the year, the package line with the application name, then a
	 * body chosen by the flags. isDelete picks TEXT_4 and ignores everything else. Otherwise isJWT
	 * splits into JWT and session sides; on each side, isBBDD or isArxiu picks the generic body,
	 * else isGICAR picks a GICAR body by authorization, and on the JWT side only, isSAML picks
	 * TEXT_11. Each call starts from an empty buffer, so the result never depends on earlier
	 * calls.
	 */
	@Override
	public String generate(Object... arg) {
		final StringBuffer stringBuffer = new StringBuffer();

		// The argument contract is positional: at least nine entries, with index 0 the application
		// name, indexes 1 to 7 Boolean flags, and index 8 the authorization String. Fewer entries
		// throw ArrayIndexOutOfBoundsException, and a value of the wrong type at any index throws
		// ClassCastException at these casts, before anything is appended.
		String application = (String) arg[0];
		// The flags stay boxed and are unboxed in the if tests below, so a null flag throws
		// NullPointerException only when its test is reached. For example, with isDelete true, a
		// null isJWT is never read and generation succeeds.
		Boolean isBBDD = (Boolean) arg[1];
		Boolean isGICAR = (Boolean) arg[2];
		Boolean isLDAP = (Boolean) arg[3];
		Boolean isArxiu = (Boolean) arg[4];
		Boolean isJWT = (Boolean) arg[5];
		// Tested before any other flag; when true it overrides all of them.
		Boolean isDelete = (Boolean) arg[6];
		// Consulted only on the JWT side, and only when isBBDD, isArxiu and isGICAR are all false.
		Boolean isSAML = (Boolean) arg[7];
		// Only ever compared through "BBDD".equals, which returns false for null, so null or any
		// other value selects the with-member bodies (TEXT_10 or TEXT_14). The comparison is
		// case-sensitive, so bbdd also selects the with-member bodies.
		String authorization = (String) arg[8];

	    // These five appends run on every call and together form the licence comment and the
	    // package declaration.
	    stringBuffer.append(TEXT_1);
	    stringBuffer.append(Year.now().getValue());
	    stringBuffer.append(TEXT_2);
	    // Placed between cat.gencat. and .config; for example, application "myapp" yields the line
	    // package cat.gencat.myapp.config;.
	    stringBuffer.append(application);
	    stringBuffer.append(TEXT_3);
	    // Delete mode short-circuits every other option: it appends no whitespace wrappers and
	    // checks no other flag, only the permit-all body.
	    if (isDelete){
	    	stringBuffer.append(TEXT_4);
	    } else {
	    	// Leading whitespace for both the JWT and the session side; TEXT_5 is appended again
	    	// at the end of whichever side runs, so it brackets the body.
	    	stringBuffer.append(TEXT_5);
		    // Every body this side can emit uses a stateless session policy and places a
		    // JwtAuthenticationFilter before the pre-authenticated processing filter.
		    if (isJWT) {
		    	stringBuffer.append(TEXT_6);
		    	// isBBDD or isArxiu takes precedence over isGICAR and isSAML. For example, isBBDD
		    	// true with isGICAR true still yields TEXT_7, because the GICAR and SAML flags are
		    	// consulted only when both are false.
		    	if (!isBBDD && !isArxiu) {
		    		// GICAR is checked before SAML, so isGICAR true together with isSAML true
		    		// gives a GICAR body and no SAML beans.
		    		if (isGICAR){
		    			stringBuffer.append(TEXT_8);
		    			if ("BBDD".equals(authorization)){
		    				// Only the exact string BBDD reaches this append; the chosen body adds
		    				// the DataSource-backed authorities lookup.
		    				stringBuffer.append(TEXT_9);
		    			} else {
		    				// Taken for every other authorization value, null included.
		    				stringBuffer.append(TEXT_10);
		    			}
		    			// Trailing two-tab run written only after a GICAR body, so GICAR output
		    			// carries one more whitespace run than the SAML or generic paths.
		    			stringBuffer.append(TEXT_6);
		    		} else if (isSAML) {
		    			// Reached with isJWT true, isBBDD and isArxiu false, isGICAR false and
		    			// isSAML true. When isSAML is also false, this side appends no class body,
		    			// and the output holds only the header, the package line and whitespace.
		    			stringBuffer.append(TEXT_11);
		    		}
				} else {
					// Generic JWT body for isBBDD or isArxiu; it has no GICAR- or SAML-specific
					// beans, and the authorization string is not consulted on this path.
					stringBuffer.append(TEXT_7);
				}
		    	// Closing whitespace of the JWT side, reached on every JWT path, including the one
		    	// that emitted no body.
		    	stringBuffer.append(TEXT_5);
		    } else {
		    	// Session side (isJWT false): its bodies use form login at /api/login and a
		    	// ProxyUsernamePasswordAuthenticationFilter instead of a JWT filter. isSAML is not
		    	// consulted here, so isSAML true with isJWT false never yields TEXT_11.
		    	stringBuffer.append(TEXT_6);
		    	// Same precedence as on the JWT side: isBBDD or isArxiu selects TEXT_12 whatever
		    	// isGICAR holds.
		    	if (!isBBDD && !isArxiu) {
		    		// With isGICAR false here, nothing is appended between the whitespace runs, so
		    		// the output has no class body.
		    		if (isGICAR){
		    			stringBuffer.append(TEXT_8);
		    			if ("BBDD".equals(authorization)){
		    				// BBDD authorization gives the SiteminderAuthenticationProvider with
		    				// DataSource-backed authorities and a proxy filter whose
		    				// isSiteminderAuthentication returns true.
		    				stringBuffer.append(TEXT_13);
		    			} else {
		    				// Any other authorization gives the with-member user details and turns
		    				// on the proxy filter's with-member switch.
		    				stringBuffer.append(TEXT_14);
		    			}
		    			// Trailing whitespace after a GICAR body, matching the JWT side.
		    			stringBuffer.append(TEXT_6);
		    		}
				} else {
					// Session body for isBBDD or isArxiu; its own isSiteminderAuthentication
					// returns false, and it declares no provider or user-details beans.
					stringBuffer.append(TEXT_12);
				}
		    	// Closing whitespace of the session side, appended on every non-JWT path.
		    	stringBuffer.append(TEXT_5);
		    }
	    }
		// The assembled text is only returned; nothing here writes a file or keeps a copy.
		return stringBuffer.toString();
	}
}
