// Stand-in for the in-house kduck framework's organisation service: only the DefaultService that
// OrderUtils looks it up for.
package com.calrenor.kduck.module.organization.service;

import com.calrenor.kduck.service.DefaultService;

import org.springframework.stereotype.Service;

@Service
public class OrganizationService extends DefaultService {
}
